// Stand-in for the Easemob chat SDK 2.x com.easemob.EMChatRoomChangeListener.
package com.easemob;

/**
 * Chat room events that the server sends; without a server none arrives.
 */
public interface EMChatRoomChangeListener {

    void onChatRoomDestroyed(String roomId, String roomName);

    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);

    void onMemberKicked(String roomId, String roomName, String participant);
}
