/*
 * Decides how an incoming chat message is announced. Silent messages are dropped. Every other
 * message goes to sendNotification with a flag saying whether the app is in the foreground,
 * followed by vibration and a tone. onNewMsg is synchronized, so messages that arrive together are
 * announced one at a time.
 */
package com.renvirio.android;

import com.easemob.applib.model.HXNotifier;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;

import java.util.List;

class MessageNotifier extends HXNotifier {
	final ChatSdkHelper chatSdkHelper;
	
	MessageNotifier(ChatSdkHelper chatSdkHelper) {
		this.chatSdkHelper = chatSdkHelper;
	}

	@Override
	public synchronized void onNewMsg(EMMessage message) {
		// A silent message returns before any notification, vibration or sound.
		if (EMChatManager.getInstance().isSlientMessage(message)) {
			return;
		}
		
		String chatUsename = null;
		List<String> notNotifyIds = null;
		
		if (notNotifyIds == null || !notNotifyIds.contains(chatUsename)) {
			// if app is running in backgroud, will notify by statusbar
			boolean isForeground = EasyUtils.isAppRunningForeground(appContext);
			if (!isForeground) {
				EMLog.d("DemoHXSDKHelper", "app is running in backgroud");
				sendNotification(message, false);
			} else {
				sendNotification(message, true);
				
			}
			viberateAndPlayTone(message);
		} 
	}
}
