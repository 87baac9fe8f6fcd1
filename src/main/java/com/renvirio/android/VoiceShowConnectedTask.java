/*
 * UI-thread task that tells the user the connection is made and the other side has not yet
 * accepted.
 */
package com.renvirio.android;

class VoiceShowConnectedTask implements Runnable {
	final VoiceCallController controller;
	
	VoiceShowConnectedTask(VoiceCallController voiceCallController) {
		this.controller = voiceCallController;
	}

	@Override
	public void run() {
		controller.activity.statusText.setText("已经和对方建立连接，等待对方接受...");
	}
}
