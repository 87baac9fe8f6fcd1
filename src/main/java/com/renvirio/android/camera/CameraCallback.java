/*
 * Events the camera controller reports: preview start, errors with a code, and focus start and
 * result.
 */
package com.renvirio.android.camera;

public interface CameraCallback {
    void onPreviewStarted();

    void onCameraError(int error, String errorMessage);

    void onFocusStarted(boolean is_auto);
    void onFocusResult(boolean success);
}
