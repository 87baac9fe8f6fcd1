/*
 * UI-thread task that sets the voice call status text to show the peer is being connected.
 */
package com.renvirio.android;

class VoiceShowConnectingTask implements Runnable {
	final VoiceCallController controller;
	
	VoiceShowConnectingTask(VoiceCallController voiceCallController) {
		this.controller = voiceCallController;
	}

	@Override
	public void run() {
		controller.activity.statusText.setText("正在连接对方...");
	}
}
