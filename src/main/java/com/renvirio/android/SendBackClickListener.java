/*
 * Delegates SendActivity's back click to its composer's back method, passing the activity along.
 */
package com.renvirio.android;

import android.view.View;

class SendBackClickListener implements View.OnClickListener {

    final SendActivity activity;

    SendBackClickListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.composer.back(activity);
    }

}
