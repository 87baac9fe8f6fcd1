/*
 * UI-thread task that sets the video call status text to the connecting label.
 */
package com.renvirio.android;

class VideoShowConnectingTask implements Runnable {
	final VideoCallStateListener listener;
	
	VideoShowConnectingTask(VideoCallStateListener callStateListener) {
		this.listener = callStateListener;
	}

	@Override
	public void run() {
		listener.activity.callStateView.setText(R.string.call_label_conecting);
	}
}
