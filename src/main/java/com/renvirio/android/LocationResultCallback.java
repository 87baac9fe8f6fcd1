/*
 * Sends the user's location into the chat once a fix arrives. The progress dialog is closed and
 * more() is called on the more layout. Latitude and longitude are then sent with two empty text
 * fields. No location shows a not-found message instead.
 */
package com.renvirio.android;

import android.location.Location;

import com.renvirio.android.util.LocationCallback;
import com.renvirio.android.util.MessageHelper;

class LocationResultCallback implements LocationCallback {

    final ChatActivity activity;

    LocationResultCallback(ChatActivity activity) {
        this.activity = activity;
    }

    public void onLocating() {
        activity.showToast(R.string.tip_getting_location);
    }

    @Override
    public void onLocationUnavailable() {
        // An unavailable location is handled as null, which leads to the not-found branch.
        onLocationChanged(null);
    }

    @Override
    public void onLocationChanged(Location location) {

        activity.dismissProgress();

        if (location != null) {
            activity.more(activity.moreLayout);
            activity.sendLocation(location.getLatitude(), location.getLongitude(),
                    "", "");
        } else {
            MessageHelper.getInstance().showMessage(
                    R.string.tip_not_found_location);
        }
    }

}
