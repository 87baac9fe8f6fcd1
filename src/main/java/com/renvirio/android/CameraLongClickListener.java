/*
 * On a long press, marks the recording session's segments as finished, checks the record toggle,
 * and redraws the progress view and camera controls. It always consumes the press.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.camera.VideoSegment;

class CameraLongClickListener implements View.OnLongClickListener {
    final CameraActivity activity;

    CameraLongClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View v) {
        if (activity.segmentSession != null) {
            VideoSegment segment = activity.segmentSession.getCurrentSegment();
            // Only an unfinished current segment is closed here; the loop below then finishes
            // every segment.
            if (segment != null && !segment.finished) {
                segment.finished = true;
                activity.recordToggle.setChecked(true);
            }
        }
        if ((activity.segmentSession != null) && (activity.segmentSession.getSegments().size() > 0)) {
            for (int i = 0; i < activity.segmentSession.getSegments().size(); i = i + 1) {
                VideoSegment segment = activity.segmentSession.getSegment(i);
                if (segment != null) {
                    segment.finished = true;
                    activity.recordToggle.setChecked(true);
                }
            }
        }
        if (activity.progressView != null) {
            activity.progressView.invalidate();
        }
        activity.cameraController.refreshControls();
        // Returning true consumes the long press, so a click listener on the same view does not
        // also fire.
        return true;
    }
}
