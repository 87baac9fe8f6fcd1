/*
 * A click starts adding a trip through ProfileTripsActivity.startAddTrip; the view is ignored.
 */
package com.renvirio.android;

import android.view.View;

class ProfileTripsActionListener implements View.OnClickListener {

    final ProfileTripsActivity activity;

    ProfileTripsActionListener(ProfileTripsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startAddTrip();
    }

}
