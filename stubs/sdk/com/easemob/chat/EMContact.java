// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMContact.
package com.easemob.chat;

/**
 * Something one can chat with, by user name, with a display nick.
 */
public class EMContact {

    String username;
    String nick;

    EMContact(String username, String nick) {
        this.username = username;
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }
}
