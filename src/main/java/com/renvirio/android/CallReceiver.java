/*
 * Turns an incoming-call broadcast into a call screen: the "type" extra picks the video or voice
 * screen, and the caller from "from" is passed on as "username" with "isComingCall" set, marking
 * the call as incoming.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the chat SDK's incoming-call broadcast and opens the voice or video call screen for the
 * caller, as an incoming call.
 */
class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String from = intent.getStringExtra("from");
		String type = intent.getStringExtra("type");
		Intent call;
		if ("video".equals(type)) {
			call = new Intent(context, VideoCallActivity.class);
		} else if ("voice".equals(type)) {
			call = new Intent(context, VoiceCallActivity.class);
		} else {
			// Any other type, or none at all, is ignored and no screen opens.
			return;
		}
		call.putExtra("username", from);
		call.putExtra("isComingCall", true);
		// NEW_TASK is needed because the application context starts the screen.
		call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(call);
	}
}
