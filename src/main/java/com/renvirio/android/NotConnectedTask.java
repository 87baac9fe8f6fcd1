/*
 * Runnable that shows a toast telling the user the app is not yet connected to the server.
 */
package com.renvirio.android;

import com.renvirio.android.util.MessageHelper;

class NotConnectedTask implements Runnable {
	final VoiceCallActivity activity;
	
	NotConnectedTask(VoiceCallActivity voiceCallActivity) {
		this.activity = voiceCallActivity;
	}

	@Override
	public void run() {
		MessageHelper.getInstance().showToast("尚未连接至服务器");
	}
}
