/*
 * A click on the attached view makes the blog picker activity launch its blog search.
 */
package com.renvirio.android;

import android.view.View;

class BlogSelectRefreshListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final BlogSelectListActivity activity;

    BlogSelectRefreshListener(BlogSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchBlogSearch();
    }
}
