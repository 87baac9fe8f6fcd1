/*
 * Hands a click straight to GroupHeaderView.openMemberList, with no checks of its own.
 */
package com.renvirio.android.view;

import android.view.View;

class GroupHeaderTitleClickListener implements View.OnClickListener {

    final GroupHeaderView headerView;

    GroupHeaderTitleClickListener(GroupHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        headerView.openMemberList();
    }
}
