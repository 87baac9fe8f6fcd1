package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

/**
 * The listener for page changing of page selector
 */
class BlogSelectPageListener implements PageSelectListener {
    /**
     * The owner activity
     */
    final BlogSelectListActivity activity;

    /**
     * Loads the chosen page of blogs.
     */
    BlogSelectPageListener(BlogSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int page) {
        activity.loadBlogsPage(page);
    }
}
