/*
 * Behaves exactly like MyProfileHeaderLoginClickListener: a click opens login through
 * openLoginClearTop using the header's context.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class MyProfileHeaderSecondLoginClickListener implements View.OnClickListener {

    final MyProfileHeaderView headerView;

    MyProfileHeaderSecondLoginClickListener(MyProfileHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openLoginClearTop(headerView.getContext());
    }
}
