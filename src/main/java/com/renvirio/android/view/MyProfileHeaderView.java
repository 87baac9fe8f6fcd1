/*
 * Adapts the profile header to the current user. follow switches it to a logged-out state with a
 * login tip, and bindUserInfo sets the portrait listener and then lets the parent fill in a user's
 * data. onRefresh and onLoad open a recharge screen or a web page only while a user is bound. It
 * works on the portrait, text and tile views and the userInfo field held by ProfileHeaderView.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.renvirio.android.R;
import com.renvirio.android.RechargeActivity;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.TextFormatUtils;

public class MyProfileHeaderView extends ProfileHeaderView {

    OnViewClickListener portraitClickListener;

    public MyProfileHeaderView(Context context) {
        super(context);
    }

    public MyProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
    }

    public void setOnPortraitClickListener(OnViewClickListener portraitClickListener) {
        this.portraitClickListener = portraitClickListener;
    }

    public void follow() {
        // Clearing userInfo makes onRefresh and onLoad do nothing until bindUserInfo is called
        // again.
        userInfo = null;

        portrait.setClickable(true);
        // The portrait and the tip text each get a listener built with this view, replacing any
        // listener bindUserInfo set.
        portrait.setOnClickListener(new MyProfileHeaderLoginClickListener(this));
        nickname.setVisibility(View.INVISIBLE);
        portrait.setDeault(true);
        location.setVisibility(View.INVISIBLE);
        infoText.setVisibility(View.VISIBLE);
        infoText.setText(R.string.login_info_tip);
        infoText.setOnClickListener(new MyProfileHeaderSecondLoginClickListener(this));

        // Hides all four stat tiles while no user is shown.
        friendsTile.setVisibility(View.GONE);
        followersTile.setVisibility(View.GONE);
        pointsTile.setVisibility(View.GONE);
        goldTile.setVisibility(View.GONE);
    }

    @Override
    public void bindUserInfo(UserInfo userInfo) {

        // Replaces the listener set by follow before the parent fills in the user data.
        portrait.setOnClickListener(new MyProfileHeaderClickListener(this));

        location.setClickable(false);
        super.bindUserInfo(userInfo);

    }

    @Override
    protected boolean isSelf() {
        // Always true here, marking this header as the current user's own.
        return true;
    }

    @Override
    protected void onRefresh() {
        // Does nothing in the logged-out state left by follow.
        if (userInfo != null) {
            Intent intent = new Intent(getContext(), RechargeActivity.class);
            getContext().startActivity(intent);
        }
    }

    @Override
    protected void onLoad() {
        if (userInfo != null) {
            // The page opened depends on whether TextFormatUtils.isDarenUser accepts the bound
            // user.
            if (TextFormatUtils.isDarenUser(userInfo)) {
                // 客户支持
                AppUtils.openWebPage(getContext(), getContext().getString(R.string.me_customer_service), "http://www.company.example/wx/app/gold.php");
            } else {
                AppUtils.openWebPage(getContext(), getContext().getString(R.string.me_become_daren), "http://www.company.example/wx/app/apply.php");
            }
        }
    }

    public void setPortrait(Bitmap bitmap){
        portrait.setPortrait(bitmap);
    }
}
