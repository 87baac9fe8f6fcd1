/*
 * Click handler that finishes GroupDetailActivity, closing the group detail screen.
 */
package com.renvirio.android;

import android.view.View;

class GroupDetailCloseListener implements View.OnClickListener {

    final GroupDetailActivity activity;

    GroupDetailCloseListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
