/*
 * Forwards page choices from a page selector to the favouriting-users screen, which loads the
 * chosen page number.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class BlogFavUserListPageListener implements PageSelectListener {
    final BlogFavUserListActivity activity;

    BlogFavUserListPageListener(BlogFavUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int page) {
        activity.loadPage(page);
    }
}
