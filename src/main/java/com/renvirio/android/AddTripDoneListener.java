/*
 * Closes the trip-adding screen when its done button is clicked. It reports RESULT_OK to the
 * caller with an empty intent, so the caller learns only the result code.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AddTripDoneListener implements View.OnClickListener {

    final AddTripActivity activity;

    AddTripDoneListener(AddTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

}
