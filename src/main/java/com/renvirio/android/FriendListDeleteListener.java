/*
 * Page listener for the friend list; it loads the friends for whichever page number the user
 * selects.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class FriendListDeleteListener implements PageSelectListener {

    final FriendListActivity activity;

    FriendListDeleteListener(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int nextPage) {
        activity.loadFriends(nextPage);
    }

}
