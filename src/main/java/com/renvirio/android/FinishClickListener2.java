package com.renvirio.android;

import android.view.View;

/**
 * Closes the comment list screen when clicked.
 */
class FinishClickListener2 implements View.OnClickListener {
    final BlogCommentListActivity activity;

    FinishClickListener2(BlogCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
