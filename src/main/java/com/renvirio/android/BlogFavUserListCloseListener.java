package com.renvirio.android;

import android.view.View;

/**
 * On click cancel listener for an BlogFavUserListActivity
 */
class BlogFavUserListCloseListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final BlogFavUserListActivity activity;

    /**
     * Closes the favorite user list screen when clicked.
     */
    BlogFavUserListCloseListener(BlogFavUserListActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
