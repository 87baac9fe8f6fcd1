// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMContactListener.
package com.easemob.chat;

import java.util.List;

/**
 * Contact events that other users cause through the server.
 */
public interface EMContactListener {

    void onContactAdded(List<String> usernames);

    void onContactDeleted(List<String> usernames);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
