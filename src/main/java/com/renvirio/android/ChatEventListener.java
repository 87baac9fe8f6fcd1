/*
 * Routes chat SDK events app-wide: a new message reaches ChatSdkHelper's notifier only while the
 * helper's activity list is empty, and any other event, or a message arriving while a screen is
 * resumed, is ignored here.
 */
package com.renvirio.android;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

/**
 * App-wide chat event listener. While no screen of the app is showing, a new message goes to the
 * notifier; a showing screen gets the event itself (MainActivity passes it on).
 */
class ChatEventListener implements EMEventListener {

	final ChatSdkHelper chatSdkHelper;

	ChatEventListener(ChatSdkHelper chatSdkHelper) {
		this.chatSdkHelper = chatSdkHelper;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		// The helper's activity list is empty exactly when no activity of the app is resumed.
		if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage && chatSdkHelper.activities.isEmpty()) {
			chatSdkHelper.getNotifier().onNewMsg((EMMessage) event.getData());
		}
	}
}
