/*
 * Forwards a click on the profile header to the header's portraitClickListener, passing the
 * clicked view. That listener must be set before a click arrives.
 */
package com.renvirio.android.view;

import android.view.View;

class MyProfileHeaderClickListener implements View.OnClickListener {

    final MyProfileHeaderView headerView;

    MyProfileHeaderClickListener(MyProfileHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        headerView.portraitClickListener.onViewClick(v);
    }
}
