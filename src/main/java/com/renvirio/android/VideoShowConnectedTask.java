/*
 * UI-thread task that sets the video call status text to the connected label.
 */
package com.renvirio.android;

class VideoShowConnectedTask implements Runnable {
	final VideoCallStateListener listener;
	
	VideoShowConnectedTask(VideoCallStateListener callStateListener) {
		this.listener = callStateListener;
	}

	@Override
	public void run() {
		listener.activity.callStateView.setText(R.string.call_label_conected);
	}
}
