package com.renvirio.android;

/**
 * Opens the reply to the comment the screen was opened with.
 */
class BlogCommentListRefreshTask implements Runnable {
    /**
     * The owner activity
     */
    final BlogCommentListActivity activity;

    BlogCommentListRefreshTask(BlogCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.replyToComment(activity.replyTo);
    }
}
