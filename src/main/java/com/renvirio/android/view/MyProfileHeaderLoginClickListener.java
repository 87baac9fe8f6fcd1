/*
 * When the attached view in the profile header is clicked, opens login through openLoginClearTop
 * using the header's context.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class MyProfileHeaderLoginClickListener implements View.OnClickListener {

    final MyProfileHeaderView headerView;

    MyProfileHeaderLoginClickListener(MyProfileHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openLoginClearTop(headerView.getContext());
    }
}
