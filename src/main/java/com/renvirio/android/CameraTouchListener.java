/*
 * Drives recording from touches on the record control. Pressing schedules message 1 on the
 * activity's handler after 200 ms while the session is under its duration limit. Lifting either
 * stops an active recording or cancels that pending message. Touches are ignored until both the
 * recorder and the segment session exist.
 */
package com.renvirio.android;

import android.view.MotionEvent;
import android.view.View;

class CameraTouchListener implements View.OnTouchListener {

    /**
     * The owner activity
     */
    final CameraActivity activity;

    CameraTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.recorder == null || activity.segmentSession == null) {
            return false;
        }

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (activity.hasSelectedSegment()) {
                activity.clearSelection();
            }
            // No delayed message is sent once the total duration reaches 300000.
            if (activity.segmentSession.getTotalDuration() < 300000) {
                activity.handler.sendEmptyMessageDelayed(1, 200L);
            }
            break;
        case MotionEvent.ACTION_UP:
            if (activity.recording) {
                activity.stopRecording();
                // Reaching the limit on release clicks durationIcon programmatically.
                if (activity.segmentSession.getTotalDuration() >= 300000) {
                    activity.durationIcon.performClick();
                }
            } else {
                activity.handler.removeMessages(1);
                if (activity.hasSelectedSegment()) {
                    activity.clearSelection();
                } else {
                    activity.segmentSession.getTotalDuration();
                }
            }
            break;
        default:
            break;
        }

        return true;
    }
}
