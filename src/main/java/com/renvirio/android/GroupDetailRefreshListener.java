/*
 * Click handler that opens the settings for the group currently held by GroupDetailActivity.
 */
package com.renvirio.android;

import android.view.View;

class GroupDetailRefreshListener implements View.OnClickListener {

    final GroupDetailActivity activity;

    GroupDetailRefreshListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSettings(activity.group);
    }

}
