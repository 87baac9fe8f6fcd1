/*
 * Each instance is bound to one tab position at construction, and a click selects that tab in
 * PoiListActivity whatever view fired it.
 */
package com.renvirio.android;

import android.view.View;

class PoiListItemClickListener implements View.OnClickListener {

    final PoiListActivity activity;
    private final int position;

    PoiListItemClickListener(PoiListActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(position);
    }
}
