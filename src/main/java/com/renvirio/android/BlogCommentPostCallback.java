/*
 * Receives the result of posting a comment on a blog, clears the activity's submitting flag, and
 * hands the blog id and result to onCommentSent.
 */
package com.renvirio.android;

import com.renvirio.android.model.BlogCommentResult;
import com.renvirio.android.task.BlogCommentListener;

/**
 * The callback for submitting a blog comment
 */
class BlogCommentPostCallback implements BlogCommentListener {
    /**
     * The related blog
     */
    private final String blogId;
    /**
     * The owner activity
     */
    final BlogCommentListActivity activity;

    BlogCommentPostCallback(BlogCommentListActivity activity, String questionId) {
        this.activity = activity;
        this.blogId = questionId;
    }

    @Override
    public void onResult(BlogCommentResult result) {
        // Cleared before handing off, so the flag is reset whatever onCommentSent does.
        activity.submitting = false;
        activity.onCommentSent(blogId, result);
    }
}
