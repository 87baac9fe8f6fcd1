package com.renvirio.android;

import android.view.View;

/**
 * On click reply listener for an BlogDetailActivity
 */
class BlogDetailCommentClickListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final BlogDetailActivity activity;

    /**
     * A null comment opens the comments screen without a reply target.
     */
    BlogDetailCommentClickListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openComments(null);
    }
}
