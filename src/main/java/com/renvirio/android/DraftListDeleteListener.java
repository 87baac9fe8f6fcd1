/*
 * Page listener for the draft list; selecting a page makes DraftListActivity load the drafts for
 * that page number.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class DraftListDeleteListener implements PageSelectListener {

    final DraftListActivity activity;

    DraftListDeleteListener(DraftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int nextPage) {
        activity.loadDrafts(nextPage);
    }

}
