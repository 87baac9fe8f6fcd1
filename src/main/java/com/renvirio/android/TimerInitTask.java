/*
 * Runnable that stores a newly obtained stream id on the video call activity.
 */
package com.renvirio.android;

class TimerInitTask implements Runnable {
	final VideoCallActivity activity;
	
	TimerInitTask(VideoCallActivity videoCallActivity) {
		this.activity = videoCallActivity;
	}

	@Override
	public void run() {
		activity.streamId = activity.obtainStreamId();
	}
}
