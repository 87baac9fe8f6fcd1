/*
 * Closes the blog detail screen when the attached view is clicked, finishing the activity without
 * setting a result.
 */
package com.renvirio.android;

import android.view.View;

class BlogDetailCloseListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final BlogDetailActivity activity;

    BlogDetailCloseListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
