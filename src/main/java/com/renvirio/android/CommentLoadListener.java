/*
 * Receives the result of sending a comment or reply for the blog given at construction. It clears
 * the activity's submitting flag, then hands the result to onCommentSent.
 */
package com.renvirio.android;

import com.renvirio.android.model.BlogCommentResult;
import com.renvirio.android.task.AddCommentReplyListener;

class CommentLoadListener implements AddCommentReplyListener {
    final BlogCommentListActivity activity;
    private final String blogId;

    CommentLoadListener(BlogCommentListActivity activity, String blogId) {
        this.activity = activity;
        this.blogId = blogId;
    }

    @Override
    public void onBlogCommentLoaded(BlogCommentResult result) {
        activity.submitting = false;
        activity.onCommentSent(blogId, result);
    }
}
