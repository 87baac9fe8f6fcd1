/*
 * Forwards the page number picked in the place list to the activity, which searches places for
 * that page.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class SearchPoiLoadMoreListener implements PageSelectListener {

    final SearchPoiActivity activity;

    SearchPoiLoadMoreListener(SearchPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int pageNo) {
        activity.searchPois(pageNo);
    }

}
