/*
 * Forwards the page number picked in the related-results list to the activity, which searches for
 * that page.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class SearchRelativeLoadMoreListener implements PageSelectListener {

    final SearchRelativeActivity activity;

    SearchRelativeLoadMoreListener(SearchRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int pageNo) {
        this.activity.search(pageNo);
    }

}
