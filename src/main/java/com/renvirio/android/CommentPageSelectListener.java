/*
 * Loads the comments for whichever page the pager view reports as selected, by passing that page
 * number to the activity.
 */
package com.renvirio.android;

class CommentPageSelectListener implements com.renvirio.android.view.PageSelectListener {
    final BlogCommentListActivity activity;

    CommentPageSelectListener(BlogCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int page) {
        activity.loadComments(page);
    }
}
