/*
 * Passes a selected page index straight to PoiListFragment.loadPage, so choosing a page loads that
 * page.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.view.PageSelectListener;

class PoiSelectListener implements PageSelectListener {
    final PoiListFragment owner;

    PoiSelectListener(PoiListFragment poiListFragment) {
        this.owner = poiListFragment;
    }

    @Override
    public void onPageSelected(int index) {
        owner.loadPage(index);
    }
}
