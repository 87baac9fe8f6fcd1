/*
 * Completes selecting a trip once the request returns: hides loading and, if
 * MessageHelper.checkResult accepts the result, finishes with RESULT_OK and the trip given at
 * construction as extra "trip".
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.model.Trip;
import com.renvirio.android.task.ResultListener;
import com.renvirio.android.util.MessageHelper;

class SelectTripResultCallback implements ResultListener {
    final SelectTripActivity activity;
    /**
     * Returned to the caller as it was given; nothing from the response is put in the result
     * intent.
     */
    private final Trip trip;

    SelectTripResultCallback(SelectTripActivity activity, Trip trip) {
        this.activity = activity;
        this.trip = trip;
    }

    @Override
    public void onResult(ResultBean result) {
        activity.hideLoading();

        if (MessageHelper.getInstance().checkResult(result)) {
            Intent data = new Intent();
            data.putExtra("trip", trip);

            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
