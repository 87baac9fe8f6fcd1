/*
 * Page listener for the group detail list; it calls loadData with the newly selected page number.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class GroupDetailDeleteListener implements PageSelectListener {

    final GroupDetailActivity activity;

    GroupDetailDeleteListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int nextPage) {
        activity.loadData(nextPage);
    }

}
