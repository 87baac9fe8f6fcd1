package com.renvirio.android;

import com.renvirio.android.model.BlogList;
import com.renvirio.android.task.BlogListListener;

/**
 * The callback for loading a blog list
 */
class BlogSelectListLoadCallback implements BlogListListener {
    /**
     * The owner activity
     */
    final BlogSelectListActivity activity;

    /**
     * Passes the loaded list to the activity to display.
     */
    BlogSelectListLoadCallback(BlogSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlogListLoaded(BlogList result) {
        activity.showBlogList(result);
    }
}
