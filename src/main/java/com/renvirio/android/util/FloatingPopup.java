/*
 * Shows a full-screen dimmed overlay holding one prompt image for a given PromptType; tapping the
 * overlay closes it. The constructor builds the PopupWindow and its content once through
 * initPopup, and showAt reuses them, changing only the image, its placement and the type's shown
 * flag.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renvirio.android.R;

public class FloatingPopup {

    private ImageView imageView;

    private Context context;

    /**
     * Package-private so DismissClickListener can dismiss it.
     */
    PopupWindow popupWindow;

    public FloatingPopup(Context context) {
        this.context = context;

        initPopup();
    }

    final void showAt(View parent, PromptType type) {

        if (popupWindow == null) {
            initPopup();
        }

        imageView.setImageResource(type.resourceId);

        type.setShown(context, true);

        // Layout params are edited in place on the reused image, so gravity and margins set by one
        // call stay for the next; types other than these two keep whatever the last call left.
        if (type == PromptType.SEARCH_QUESTION) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView
                    .getLayoutParams();
            params.gravity = Gravity.TOP;
            params.leftMargin = AppUtils.dpToPx(context, 9.0F);
            params.topMargin = AppUtils.dpToPx(context, 27.0F);
            imageView.setLayoutParams(params);
        } else if (type == PromptType.HOME_PUBLISH) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView
                    .getLayoutParams();
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.rightMargin = AppUtils.dpToPx(context, 10.0F);
            params.bottomMargin = AppUtils.dpToPx(context, 60.0F);
            imageView.setLayoutParams(params);
        }

        // Anchored at the top of parent's window with no offset; the full-screen size makes the
        // overlay cover everything.
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);

    }

    private void initPopup() {
        View contentView = View.inflate(context, R.layout.floating_popup, null);
        imageView = (ImageView) contentView.findViewById(R.id.image);

        // The whole content view, not only the image, dismisses the popup on click.
        contentView.setOnClickListener(new DismissClickListener(this));

        // The last argument makes the window focusable while shown.
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);

        // 0xCC000000 is black at alpha 204 of 255, dimming what lies behind.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        popupWindow.setAnimationStyle(R.style.popup_anim_style);
    }

}
