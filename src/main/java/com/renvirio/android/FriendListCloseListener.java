/*
 * Click handler that finishes FriendListActivity, closing the friend list screen.
 */
package com.renvirio.android;

import android.view.View;

class FriendListCloseListener implements View.OnClickListener {

    final FriendListActivity activity;

    FriendListCloseListener(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
