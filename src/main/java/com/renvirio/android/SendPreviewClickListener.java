/*
 * On click, opens SendActivity's POI picker.
 */
package com.renvirio.android;

import android.view.View;

class SendPreviewClickListener implements View.OnClickListener {

    final SendActivity activity;

    SendPreviewClickListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPoiPicker();
    }

}
