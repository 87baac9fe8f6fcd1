package com.renvirio.android;

import android.view.View;

/**
 * On click close listener for an BlogPreviewActivity
 */
class BlogPreviewCloseListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final BlogPreviewActivity activity;

    /**
     * Closes the blog preview screen when clicked.
     */
    BlogPreviewCloseListener(BlogPreviewActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
