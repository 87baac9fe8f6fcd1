package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.util.EMLog;

/**
 * Receives the chat SDK's incoming-call broadcast. The app has no screen that answers a call
 * (VoiceCallActivity and VideoCallActivity are not part of it), so the call is logged and ended.
 */
class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		EMLog.d("CallReceiver", "incoming " + intent.getStringExtra("type") + " call from "
				+ intent.getStringExtra("from"));
		((ChatSdkHelper) ChatSdkHelper.getInstance()).endCallQuietly();
	}
}
