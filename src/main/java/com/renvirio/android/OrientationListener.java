/*
 * Tracks device orientation in 90 degree steps and stores the latest step in the camera activity's
 * pendingCount. The listener starts disabled, so enable must be called before any updates arrive.
 */
package com.renvirio.android;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener {

    final CameraActivity activity;

    public OrientationListener(CameraActivity activity, Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.activity = activity;
        disable();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // round to the nearest multiple of 90 degrees
        orientation = (orientation + 45) / 90 * 90;
        // Example: 350 rounds to 360 and the modulo maps it to 0; 130 gives 175 / 90 * 90 = 90.
        // ORIENTATION_UNKNOWN (-1) also ends up at 0.
        orientation = orientation % 360;

        if (orientation != activity.pendingCount) {
            int prevCount = activity.pendingCount;
            if (Math.abs(orientation - prevCount) > 180) {
                if (orientation > prevCount) {
                    prevCount += 360;
                } else {
                    prevCount -= 360;
                }
            }
            activity.pendingCount = orientation;
        }
    }
}
