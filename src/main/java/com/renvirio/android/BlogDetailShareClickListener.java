/*
 * Starts sharing from the blog detail screen whenever the attached view is clicked, leaving all
 * the work to the activity's share method.
 */
package com.renvirio.android;

import android.view.View;

class BlogDetailShareClickListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final BlogDetailActivity activity;

    BlogDetailShareClickListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
