/*
 * Shows a loaded page of favouriting users in the list screen's listView through MessageHelper's
 * showListResult.
 */
package com.renvirio.android;

import com.renvirio.android.model.BlogFavUserInfoList;
import com.renvirio.android.task.BlogFavUserListener;
import com.renvirio.android.util.MessageHelper;

/**
 * The callback for loading a BlogFavUserList object
 */
class BlogFavUserListResultListener implements BlogFavUserListener {
    /**
     * The owner activity
     */
    final BlogFavUserListActivity activity;

    BlogFavUserListResultListener(BlogFavUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlogFavUsersLoaded(BlogFavUserInfoList result) {
        // There is no null check here; how an empty or null result is displayed is left to
        // showListResult.
        MessageHelper.getInstance().showListResult(activity.listView, result);
    }
}
