/*
 * On click, opens SendActivity's tags picker.
 */
package com.renvirio.android;

import android.view.View;

class SendCancelClickListener implements View.OnClickListener {

    final SendActivity activity;

    SendCancelClickListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openTagsPicker();
    }

}
