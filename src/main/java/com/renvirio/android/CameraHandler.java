/*
 * Drives timed updates on the camera screen through message codes. Code 0 repaints the progress
 * view every 30 ms while recording, and code 1 starts recording. Code 3 re-posts itself until the
 * 300000 ms total is reached, then stops recording and starts encoding. Code 4 refreshes the
 * duration while recording.
 */
package com.renvirio.android;

import android.os.Handler;
import android.os.Message;

class CameraHandler extends Handler {

    final CameraActivity activity;

    CameraHandler(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {

                // The repaint loop ends by itself once recording stops, the session is gone or the
                // activity is finishing, because no new message is sent.
                if (activity.segmentSession == null
                        || activity.isFinishing()) {
                    break;
                }

                if (activity.progressView != null) {
                    activity.progressView.invalidate();
                }

                if (activity.recording) {
                    sendEmptyMessageDelayed(0, 30);
                }
                break;
            }
            case 1: {
                activity.startRecording();
                break;
            }
            case 3: {
                // stop once the 300000 ms limit is reached, otherwise check again when it would be
                int remainTime = 300000 - activity.segmentSession.getTotalDuration();
                // For example, with 280000 ms recorded the check is re-sent after 20000 ms; at
                // 300000 or more, recording stops and encoding begins.
                if (remainTime > 0) {
                    activity.handler.sendEmptyMessageDelayed(3, remainTime);
                } else {
                    activity.stopRecording();
                    activity.startEncoding();
                }
                break;
            }
            case 4: {

                if (activity.recorder == null
                        || activity.isFinishing()) {
                    break;
                }

                int duration = activity.updateDuration();

                if (activity.recording) {
                    // The duration refresh repeats every 200 ms below the 300000 ms mark and every
                    // 500 ms at or above it.
                    if (duration < 300000) {
                        sendEmptyMessageDelayed(4, 200);
                    } else {
                        sendEmptyMessageDelayed(4, 500);
                    }
                }

                break;
            }
            default:
                break;
        }

    }

}
