/*
 * Clicking the attached view calls toggleSave on the blog detail screen, passing the blog's
 * present isSave value.
 */
package com.renvirio.android;

import android.view.View;

class BlogDetailSaveToggleListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final BlogDetailActivity activity;

    BlogDetailSaveToggleListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSave(activity.blog.isSave());
    }
}
