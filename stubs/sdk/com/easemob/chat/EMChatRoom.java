// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMChatRoom.
package com.easemob.chat;

/**
 * A chat room the logged-in user joined. Rooms live on the server; with none here a joined room is
 * known by its id only, which is also its name.
 */
public class EMChatRoom extends EMContact {

    EMChatRoom(String roomId) {
        super(roomId, roomId);
    }

    public String getName() {
        return nick;
    }
}
