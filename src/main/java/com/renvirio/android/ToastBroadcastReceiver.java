/*
 * Broadcast receiver that shows the intent's "value" string extra as a toast through
 * MessageHelper. It checks no action and reads no other extra.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvirio.android.util.MessageHelper;

class ToastBroadcastReceiver extends BroadcastReceiver {
	final ChatService chatService;
	
	ToastBroadcastReceiver(ChatService chatService) {
		this.chatService = chatService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String value = intent.getStringExtra("value");
		MessageHelper.getInstance().showToast(value);
	}
}
