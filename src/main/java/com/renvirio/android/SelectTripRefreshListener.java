/*
 * On click, asks SelectTripActivity to open its add-trip flow through openAddTrip.
 */
package com.renvirio.android;

import android.view.View;

class SelectTripRefreshListener implements View.OnClickListener {

    final SelectTripActivity activity;

    SelectTripRefreshListener(SelectTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddTrip();
    }

}
