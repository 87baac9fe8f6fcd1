/*
 * Forwards any click to PoiListActivity.openSearch; the clicked view is ignored.
 */
package com.renvirio.android;

import android.view.View;

class PoiListActionClickListener implements View.OnClickListener {

    final PoiListActivity activity;

    PoiListActionClickListener(PoiListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSearch();
    }

}
