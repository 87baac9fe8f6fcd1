/*
 * Closes SelectTripActivity on click and sets no result here, so the caller gets whatever result
 * was set before.
 */
package com.renvirio.android;

import android.view.View;

class SelectTripCancelListener implements View.OnClickListener {

    final SelectTripActivity activity;

    SelectTripCancelListener(SelectTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
