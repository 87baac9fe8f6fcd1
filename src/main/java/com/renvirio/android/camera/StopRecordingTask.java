/*
 * Wraps VideoRecorder.stopRecording in a Runnable so it can be run later.
 */
package com.renvirio.android.camera;

class StopRecordingTask implements Runnable {
    final VideoRecorder recorder;

    StopRecordingTask(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        recorder.stopRecording();
    }
}
