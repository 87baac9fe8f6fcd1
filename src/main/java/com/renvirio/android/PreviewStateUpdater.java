/*
 * Keeps the camera screen's time label in step with the progress view, setting it from
 * getDurationText both when progress starts and on each tick.
 */
package com.renvirio.android;

import com.renvirio.android.view.ProgressCallback;

class PreviewStateUpdater implements ProgressCallback {

    final CameraActivity activity;

    PreviewStateUpdater(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressStart() {
        activity.timeText.setText(activity.getDurationText());
    }

    @Override
    public void onProgressTick() {
        activity.timeText.setText(activity.getDurationText());
    }

}
