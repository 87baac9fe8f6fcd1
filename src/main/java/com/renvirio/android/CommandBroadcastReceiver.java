/*
 * Broadcast receiver that shows the cmd_value string extra of each received intent through
 * MessageHelper's showMessage; if the extra is absent, showMessage receives null.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvirio.android.util.MessageHelper;

class CommandBroadcastReceiver extends BroadcastReceiver {
	final ChatEventListener owner;

	CommandBroadcastReceiver(ChatEventListener listener) {
		super();
		owner = listener;
	}

	public void onReceive(Context context, Intent intent) {
		String cmdValue = intent.getStringExtra("cmd_value");
		MessageHelper.getInstance().showMessage(cmdValue);
	}
}
