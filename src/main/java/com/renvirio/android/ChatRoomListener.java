/*
 * Logs chat room membership and lifetime events at debug level under the tag "ChatRoomListener";
 * no state is read or changed, so these callbacks have no effect on the app beyond the log.
 */
package com.renvirio.android;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.util.EMLog;

/**
 * App-wide chat room listener: logs room events. The open chat screen reacts to its own room
 * through ChatRoomChangeListener.
 */
class ChatRoomListener implements EMChatRoomChangeListener {

	final ChatSdkHelper chatSdkHelper;

	ChatRoomListener(ChatSdkHelper chatSdkHelper) {
		this.chatSdkHelper = chatSdkHelper;
	}

	@Override
	public void onChatRoomDestroyed(String roomId, String roomName) {
		// Only the room id goes into the log here; the room name is left out of every message.
		EMLog.d("ChatRoomListener", "room destroyed: " + roomId);
	}

	@Override
	public void onMemberJoined(String roomId, String participant) {
		EMLog.d("ChatRoomListener", participant + " joined room " + roomId);
	}

	@Override
	public void onMemberExited(String roomId, String roomName, String participant) {
		EMLog.d("ChatRoomListener", participant + " left room " + roomId);
	}

	@Override
	public void onMemberKicked(String roomId, String roomName, String participant) {
		EMLog.d("ChatRoomListener", participant + " was removed from room " + roomId);
	}
}
