/*
 * Page listener for the fan list; it loads the fans for whichever page number the user selects.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class FanListDeleteListener implements PageSelectListener {

    final FanListActivity activity;

    FanListDeleteListener(FanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int nextPage) {
        activity.loadFans(nextPage);
    }

}
