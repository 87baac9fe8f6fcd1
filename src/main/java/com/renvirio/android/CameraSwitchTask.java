/*
 * Switches the video camera: the preview is hidden, the recorder takes the controller's capture
 * mode, and the preview is shown again. Then focusEnabled flips, and the switch-camera button is
 * visible only while it is true.
 */
package com.renvirio.android;

import android.view.View;

class CameraSwitchTask  implements Runnable {

    final CameraActivity activity;

    CameraSwitchTask(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hidePreview();

        activity.cameraController.syncRecorder();

        activity.showPreview();

        activity.focusEnabled = !activity.focusEnabled;
        if (activity.focusEnabled) {
            activity.switchCameraButton.setVisibility(View.VISIBLE);
        } else {
            activity.switchCameraButton.setVisibility(View.GONE);
        }
    }
}
