/*
 * Watches the phone's call state for the chat screen; every known state is logged, and only an
 * incoming ring is passed on to ChatActivity.onPhoneRinging.
 */
package com.renvirio.android;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.renvirio.android.util.TripLog;

class CallStateListener extends PhoneStateListener {
	final ChatActivity chatActivity;

	CallStateListener(ChatActivity chatactivity) {
		this.chatActivity = chatactivity;
	}

	public void onCallStateChanged(int i, String s) {
		super.onCallStateChanged(i, s);
		switch (i) {
		case TelephonyManager.CALL_STATE_IDLE:
			TripLog.debug("ChatActivity", "CALL_STATE_IDLE");
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			TripLog.debug("ChatActivity", "CALL_STATE_OFFHOOK");
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			TripLog.debug("ChatActivity", "CALL_STATE_RINGING");
			this.chatActivity.onPhoneRinging();
			break;
		// Unknown state values are ignored without logging.
		default:
			break;
		}
	}
}
