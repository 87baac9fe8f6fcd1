/*
 * Deletes local chat conversations through the EaseMob chat manager, reached as one lazily created
 * shared instance. After each deletion it broadcasts "message_unread_changed" so that listeners
 * can refresh their unread counts.
 */
package com.renvirio.android.data;

import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;

/**
 * The chats kept on the device.
 */
public class ChatStore {

	private static ChatStore instance;

	/**
	 * Synchronized, so two threads asking at once cannot create two instances.
	 */
	public static synchronized ChatStore getInstance() {
		if (instance == null) {
			instance = new ChatStore();
		}
		return instance;
	}

	/**
	 * Deletes the conversation with the given chat id and its messages, then tells the main screen
	 * that unread counts changed.
	 */
	public void deleteChat(Context context, String chatId) {
		EMChatManager.getInstance().deleteConversation(chatId);
		// Sent only after the deletion returns, so listeners recount without the deleted
		// conversation.
		context.sendBroadcast(new Intent("message_unread_changed"));
	}
}
