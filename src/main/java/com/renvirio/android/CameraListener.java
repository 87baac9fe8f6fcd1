/*
 * Reacts to camera events for CameraActivity. Error codes 101 and 102 show the message as a toast
 * and close the screen, while other errors are only logged. Focus start and focus result show and
 * hide the focus indicator.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.camera.CameraCallback;
import com.renvirio.android.util.TripLog;

class CameraListener implements CameraCallback {

    final CameraActivity activity;

    CameraListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewStarted() {

    }

    @Override
    public void onCameraError(int what, String message) {
        TripLog.debug("CameraActivity", "onError: what" + what + " message:" + message);
        if (what == 101
                || what == 102) {

            activity.showToast(message);
            activity.finish();
        }
    }

    @Override
    public void onFocusStarted(boolean isSuccess) {
        // The indicator appears only when focusing could start.
        if (isSuccess) {
            activity.focusIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusResult(boolean isSuccess) {
        TripLog.debug("CameraActivity", "onFocusFinish " + "success = " + isSuccess);
        // Hidden whether focusing succeeded or not.
        activity.focusIndicator.setVisibility(View.INVISIBLE);
    }

}
