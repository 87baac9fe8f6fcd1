/*
 * Confirms SelectTripActivity on click by finishing it with RESULT_OK.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SelectTripConfirmListener implements View.OnClickListener {

    final SelectTripActivity activity;

    SelectTripConfirmListener(SelectTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent carries no extras, so the caller learns only that the user confirmed, not
        // which trip.
        Intent data = new Intent();
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
