/*
 * Forwards a click on the view it is attached to into AddTripActivity.submit, holding the activity
 * it calls.
 */
package com.renvirio.android;

import android.view.View;

class AddTripClickListener implements View.OnClickListener {

    final AddTripActivity activity;

    AddTripClickListener(AddTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }

}
