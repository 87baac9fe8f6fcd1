/*
 * On click, deletes the recorded segment session and closes the camera screen; segmentSession must
 * be set.
 */
package com.renvirio.android;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final CameraActivity activity;

    DeleteClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.segmentSession.delete();

        activity.finish();
    }

}
