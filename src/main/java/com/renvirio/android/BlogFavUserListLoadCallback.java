/*
 * Replaces the blog detail screen's list of favouriting users with a freshly loaded one and
 * redraws the screen; a null result leaves the current list untouched.
 */
package com.renvirio.android;

import com.renvirio.android.model.BlogFavUserInfoList;
import com.renvirio.android.task.BlogFavUserListener;

/**
 * The callback for loading a BlogFavUserList object
 */
class BlogFavUserListLoadCallback implements BlogFavUserListener {
    /**
     * The owner activity
     */
    final BlogDetailActivity activity;

    BlogFavUserListLoadCallback(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlogFavUsersLoaded(BlogFavUserInfoList result) {
        if (result != null) {
            activity.favUsers = result.getList();
            activity.refreshContent();
        }
    }
}
