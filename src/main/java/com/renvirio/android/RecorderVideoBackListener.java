/*
 * Passes a click on the recorder's back view to the activity's own back handling.
 */
package com.renvirio.android;

import android.view.View;

class RecorderVideoBackListener implements View.OnClickListener {

    final RecorderVideoActivity activity;

    RecorderVideoBackListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.back();
    }

}
