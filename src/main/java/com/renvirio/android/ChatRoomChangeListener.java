/*
 * Closes the chat screen when its room, matched by groupId, is destroyed. It also closes when the
 * current user is kicked from that room, in which case the room is left first. Member joins and
 * exits are ignored.
 */
package com.renvirio.android;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;

class ChatRoomChangeListener implements EMChatRoomChangeListener {

    final ChatActivity activity;

    ChatRoomChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
        if (roomId.equals(activity.groupId)) {
            activity.finish();
        }
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {

    }

    @Override
    public void onMemberExited(String roomId, String roomName,
                               String participant) {

    }

    @Override
    public void onMemberKicked(String roomId, String roomName,
                               String participant) {
        if (roomId.equals(activity.groupId)) {
            // Kicks of other participants in the same room leave the screen open.
            String curUser = EMChatManager.getInstance().getCurrentUser();
            if (curUser.equals(participant)) {
                EMChatManager.getInstance().leaveChatRoom(activity.groupId);
                activity.finish();
            }
        }
    }

}
