package com.renvirio.android;

import android.view.View;

/**
 * On click reply listener for an BlogDetailActivity
 */
class BlogDetailCommentToggleListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final BlogDetailActivity activity;

    /**
     * A null comment opens the comments screen without a reply target.
     */
    BlogDetailCommentToggleListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openComments(null);
    }
}
