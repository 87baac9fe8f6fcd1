/*
 * Runs on the UI thread after contacts are deleted. If the open chat screen belongs to a removed
 * user, it shows a message naming that user and closes the screen. In every case it then refreshes
 * the unread count.
 */
package com.renvirio.android;

import java.util.List;

import com.renvirio.android.util.MessageHelper;

class ContactDeletedNotifyTask implements Runnable {

	private final ContactChangeListener parentListener;
	private final List contacts;

	ContactDeletedNotifyTask(ContactChangeListener contactChangeListener, List list) {
		parentListener = contactChangeListener;
		contacts = list;
	}

	@Override
	public void run() {
		// The null check guards both getToChatUsername calls when no chat screen instance is held.
		if (ChatActivity.currentInstance != null && contacts.contains(ChatActivity.currentInstance.getToChatUsername())) {
			MessageHelper.getInstance()
					.showMessage((new StringBuilder()).append(ChatActivity.currentInstance.getToChatUsername())
							.append("已把你从他好友列表里移除").toString());
			ChatActivity.currentInstance.finish();
		}
		parentListener.activity.refreshUnreadCount();
	}
}
