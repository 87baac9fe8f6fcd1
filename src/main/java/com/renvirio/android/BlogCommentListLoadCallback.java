/*
 * Hands a loaded comment list to MessageHelper, which shows it in the comment list screen's
 * listView.
 */
package com.renvirio.android;

import com.renvirio.android.model.BlogCommentList;
import com.renvirio.android.task.BlogCommentListListener;
import com.renvirio.android.util.MessageHelper;

/**
 * The callback for loading a comment list
 */
class BlogCommentListLoadCallback implements BlogCommentListListener {
    final BlogCommentListActivity activity;

    BlogCommentListLoadCallback(BlogCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlogCommentsLoaded(BlogCommentList result) {
        // The result is passed through unchecked, so a null result goes to showListResult as is.
        MessageHelper.getInstance().showListResult(activity.listView, result);
    }
}
