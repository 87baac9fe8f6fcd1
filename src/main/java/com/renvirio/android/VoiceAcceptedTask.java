/*
 * Runs on the UI thread when a voice call is accepted. It stops the recorder for the current
 * stream and resets the activity UI. It then starts the timer from zero, shows the in-call text
 * and sets the state to NORMAL.
 */
package com.renvirio.android;

import android.os.SystemClock;
import android.view.View;

class VoiceAcceptedTask implements Runnable {
	final VoiceCallController controller;
	
	VoiceAcceptedTask(VoiceCallController voiceCallController) {
		this.controller = voiceCallController;
	}

	@Override
	public void run() {
		// Errors from stopping the recorder are ignored, so the UI still switches to the in-call
		// state.
		try {
			if (controller.activity.recorder != null) {
				controller.activity.recorder.stop(controller.activity.streamId);
			}
		} catch (Exception e) {
		}
		controller.activity.resetUi();

		controller.activity.timer.setVisibility(View.VISIBLE);
		controller.activity.timer.setBase(SystemClock.elapsedRealtime());
		controller.activity.timer.start();
		controller.activity.statusText.setText("通话中...");
		controller.activity.callState = VoiceCallStatus.NORMAL;
	}
}
