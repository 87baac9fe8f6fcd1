/*
 * Declares what the camera screen calls on its controller, from starting and stopping the preview
 * to camera switching, flash, tap focus, recorder sync and the done and blog actions. The preview
 * touch listener relies on isFrontCamera, switchCamera and onFocus.
 */
package com.renvirio.android;

import android.view.MotionEvent;

import com.renvirio.android.camera.BaseCameraWrapper.CameraType;

/**
 * What the camera screen asks of its controller: preview, recording controls, flash, focus and
 * handing the finished video on.
 */
interface CameraControlCallback {

    void refreshControls();

    void startPreview();

    void stopPreview();

    void switchCamera();

    /**
     * True when the press was used here; false when the screen is closing.
     */
    boolean onBackPressed();

    void toggleSelection();

    void onDoneClick();

    void syncRecorder();

    boolean isFrontCamera();

    void toggleFlash();

    void onFocus(MotionEvent event);

    void sendToBlog();

    CameraType getCaptureMode();
}
