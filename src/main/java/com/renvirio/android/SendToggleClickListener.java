/*
 * On click, opens SendActivity's video picker.
 */
package com.renvirio.android;

import android.view.View;

class SendToggleClickListener implements View.OnClickListener {

    final SendActivity activity;

    SendToggleClickListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openVideoPicker();
    }

}
