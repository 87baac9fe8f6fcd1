/*
 * Forwards the page number picked in the blog selection list to the activity, which searches blogs
 * for that page.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class SearchBlogSelectLoadMoreListener implements PageSelectListener {

    final SearchBlogSelectActivity activity;

    SearchBlogSelectLoadMoreListener(SearchBlogSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int pageNo) {
        activity.searchBlogs(pageNo);
    }

}
