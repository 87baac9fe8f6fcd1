/*
 * Finishes the given comment list screen on any click on the view it is attached to.
 */
package com.renvirio.android;

import android.view.View;

/**
 * Closes the comment list screen when clicked.
 */
class BlogCommentListFinishClickListener implements View.OnClickListener {
    final BlogCommentListActivity activity;

    BlogCommentListFinishClickListener(BlogCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
