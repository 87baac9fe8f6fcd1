/*
 * Receives voice call state changes from the chat SDK. Each handled state is passed as a task to
 * the voice call activity's UI thread. Connecting and connected update the status text, accepted
 * starts the call, and disconnected carries the error on. All other states are ignored.
 */
package com.renvirio.android;

import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMCallStateChangeListener.CallError;
import com.easemob.chat.EMCallStateChangeListener.CallState;

class VoiceCallController implements EMCallStateChangeListener {
	final VoiceCallActivity activity;
	
	VoiceCallController(VoiceCallActivity voiceCallActivity) {
		this.activity = voiceCallActivity;
	}

	@Override
	public void onCallStateChanged(CallState callState, CallError error) {
		switch (callState) {
		case CONNECTING: // 正在连接对方
			activity.runOnUiThread(new VoiceShowConnectingTask(this));
			break;
		case CONNECTED: // 双方已经建立连接
			activity.runOnUiThread(new VoiceShowConnectedTask(this));
			break;
		
		case ACCEPTED: // 电话接通成功
			activity.runOnUiThread(new VoiceAcceptedTask(this));
			break;
		case DISCONNNECTED: // 电话断了
			activity.runOnUiThread(new VoiceDisconnectTask(this, error));
			break;
		default:
			break;
		}
	}
}
