/*
 * Receives the outcome of adding a trip: hides the loading indicator and, when MessageHelper
 * accepts the result, returns the new trip as extra "trip" with RESULT_OK and closes the activity.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;

import com.renvirio.android.model.TripResult;
import com.renvirio.android.task.TripListener;
import com.renvirio.android.util.MessageHelper;

class AddTripResultCallback implements TripListener {
    final AddTripActivity activity;

    AddTripResultCallback(AddTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TripResult result) {
        activity.hideLoading();

        // When the check fails, the activity stays open and no result is set.
        if (MessageHelper.getInstance().checkTripResult(result)) {
            Intent data = new Intent();
            data.putExtra("trip", result.getTrip());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
