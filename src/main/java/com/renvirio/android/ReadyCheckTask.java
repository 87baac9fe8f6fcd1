/*
 * Runnable that stores a newly obtained stream id on the voice call activity.
 */
package com.renvirio.android;

class ReadyCheckTask implements Runnable {
	final VoiceCallActivity activity;

	ReadyCheckTask(VoiceCallActivity voiceCallActivity) {
		this.activity = voiceCallActivity;
	}

	@Override
	public void run() {
		activity.streamId = activity.obtainStreamId();
	}
}
