/*
 * Stores a loaded comment list on the blog detail screen and redraws it; a null result is ignored,
 * leaving the comments already shown in place.
 */
package com.renvirio.android;

import com.renvirio.android.model.BlogCommentList;
import com.renvirio.android.task.BlogCommentListListener;

/**
 * The callback for loading a BlogCommentList object
 */
class BlogDetailCommentListCallback implements BlogCommentListListener {
    final BlogDetailActivity activity;

    BlogDetailCommentListCallback(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlogCommentsLoaded(BlogCommentList result) {
        if (result != null) {
            activity.comments = result.getList();
            activity.refreshContent();
        }
    }
}
