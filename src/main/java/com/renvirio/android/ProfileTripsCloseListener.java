/*
 * Closes ProfileTripsActivity on any click by calling finish; the clicked view is not used.
 */
package com.renvirio.android;

import android.view.View;

class ProfileTripsCloseListener implements View.OnClickListener {

    final ProfileTripsActivity activity;

    ProfileTripsCloseListener(ProfileTripsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
