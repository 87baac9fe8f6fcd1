/*
 * Hands a click straight to GroupHeaderView.share, with no checks of its own.
 */
package com.renvirio.android.view;

import android.view.View;

class GroupHeaderActionClickListener implements View.OnClickListener {

    final GroupHeaderView headerView;

    GroupHeaderActionClickListener(GroupHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        headerView.share();
    }
}
