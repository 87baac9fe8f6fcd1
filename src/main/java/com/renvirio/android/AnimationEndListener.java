/*
 * Performs the animated half of a camera switch. When the fade on the preview background starts,
 * it shows that background and hides the focus indicator. When the fade ends, it hides the
 * preview, advances the capture mode, releases the recorder and builds a new controller. It then
 * starts that controller's preview, refreshes its controls and shows the preview again.
 */
package com.renvirio.android;

import android.view.View;
import android.view.animation.Animation;

import com.renvirio.android.camera.CameraManager;

class AnimationEndListener implements Animation.AnimationListener {

    final CameraControlListener owner;

    AnimationEndListener(CameraControlListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation arg0) {

        owner.activity.previewBackground.setVisibility(View.VISIBLE);

        //hide focus indicator
        owner.activity.focusIndicator.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        owner.activity.hidePreview();

        // The background shown at animation start is removed again here, before the camera is
        // swapped.
        owner.activity.previewBackground.setVisibility(View.GONE);

        // change mode
        CameraManager.getInstance().setCaptureMode(CameraManager.getInstance().getCaptureMode().getNextCameraType());

        // switch camera
        if (owner.activity.recorder != null) {
            owner.activity.recorder.release();
        }

        // This path passes 4097, while the unanimated path in CameraControlListener.switchCamera
        // passes 4096.
        owner.activity.cameraController = owner.activity.createController(4097);
        owner.activity.cameraController.startPreview();
        owner.activity.cameraController.refreshControls();

        //show preview

        owner.activity.showPreview();

    }

}
