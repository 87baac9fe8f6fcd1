/*
 * On click, opens SendActivity's picture picker.
 */
package com.renvirio.android;

import android.view.View;

class SendHeaderClickListener implements View.OnClickListener {

    final SendActivity activity;

    SendHeaderClickListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPicPicker();
    }

}
