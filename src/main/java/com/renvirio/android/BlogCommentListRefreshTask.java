package com.renvirio.android;

/**
 * Reloads the comment list for the comment currently being replied to.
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
        activity.loadComments(activity.replyTo);
    }
}
