package com.renvirio.android;

import android.view.View;

/**
 * On click action listener for an BlogPreviewActivity
 */
class BlogPreviewActionListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final BlogPreviewActivity activity;

    /**
     * Submits the composed blog when clicked.
     */
    BlogPreviewActionListener(BlogPreviewActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.composer.confirmSend(activity);
    }
}
