/*
 * Frame holding two images inflated from view_portrait: the picture and a corner badge. Every
 * method that sets the picture from a URI or a default also resets the badge through setIdentity,
 * so a reused view never keeps an old badge. setPortrait(Bitmap) is the only exception and leaves
 * the badge as it was. setPortraitSize can change the pixel size of both images after inflation.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvirio.android.R;
import com.renvirio.android.model.Identity;
import com.renvirio.android.util.AppUtils;

/**
 * A user's (or group's) picture with, in its corner, the badge of the user's Identity: country
 * expert or travel expert. Without a picture it shows a default one (by gender, or a given
 * resource).
 */
public class PortraitView extends FrameLayout {

    private ImageView portrait;
    private ImageView badge;

    public PortraitView(Context context) {
        super(context);
        initView();
    }

    public PortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View root = View.inflate(getContext(), R.layout.view_portrait, this);
        portrait = (ImageView) root.findViewById(R.id.iv_portrait);
        badge = (ImageView) root.findViewById(R.id.iv_portrait_local);
        // Starts with no badge until a setter supplies an identity.
        setIdentity(Identity.NONE);
    }

    public void setPortrait(String uri, boolean female, Identity identity) {
        AppUtils.loadAvatarImage(getContext(), portrait, uri, female);
        setIdentity(identity);
    }

    public void setPortrait(String uri, int defaultRes, Identity identity) {
        AppUtils.loadImage(getContext(), portrait, uri, defaultRes);
        setIdentity(identity);
    }

    public void setPortrait(Bitmap bitmap) {
        // Only the picture changes; the badge keeps whatever the last identity call set.
        portrait.setImageBitmap(bitmap);
    }

    public void setDeault(boolean female) {
        // Shows the gender default directly, with nothing loaded, and drops any badge.
        portrait.setImageResource(female ? R.drawable.default_female_avatar : R.drawable.default_male_avatar);
        setIdentity(Identity.NONE);
    }

    public void setDeault(int defaultRes) {
        portrait.setImageResource(defaultRes);
        setIdentity(Identity.NONE);
    }

    /**
     * Sizes in pixels of the picture and of its badge.
     */
    public void setPortraitSize(int portraitSize, int badgeSize) {
        LayoutParams lp = (LayoutParams) portrait.getLayoutParams();
        lp.width = portraitSize;
        lp.height = portraitSize;
        // Setting the params again requests a layout, so the new sizes take effect on the next
        // pass.
        portrait.setLayoutParams(lp);
        LayoutParams badgeLp = (LayoutParams) badge.getLayoutParams();
        badgeLp.width = badgeSize;
        badgeLp.height = badgeSize;
        badge.setLayoutParams(badgeLp);
    }

    /**
     * Any identity other than the two expert kinds, including null, hides the badge; GONE also
     * frees the badge's space.
     */
    private void setIdentity(Identity identity) {
        if (identity == Identity.COUNTRY_DAREN) {
            badge.setImageResource(R.drawable.icon_country_daren);
            badge.setVisibility(View.VISIBLE);
        } else if (identity == Identity.NORMAL_DAREN) {
            badge.setImageResource(R.drawable.icon_normal_daren);
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
