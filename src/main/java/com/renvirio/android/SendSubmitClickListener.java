/*
 * On click, opens SendActivity's blog picker.
 */
package com.renvirio.android;

import android.view.View;

class SendSubmitClickListener implements View.OnClickListener {

    final SendActivity activity;

    SendSubmitClickListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBlogPicker();
    }

}
