/*
 * Runnable that calls showPreview on the camera activity when run.
 */
package com.renvirio.android;

class CameraRefreshTask implements Runnable {

    final CameraActivity activity;

    CameraRefreshTask(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPreview();
    }

}
