/*
 * Per-row click handler that passes the trip at its row in the activity's trips list to
 * SelectTripActivity.addTrip.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.model.Trip;

class SelectTripItemClickListener implements View.OnClickListener {

    final SelectTripActivity activity;
    /**
     * Captured when the listener is built, so it must still be a valid index into trips at click
     * time.
     */
    private final int position;

    SelectTripItemClickListener(SelectTripActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.addTrip((Trip) activity.trips.get(position));
    }

}
