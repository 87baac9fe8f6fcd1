// Stand-in for the Easemob chat SDK 2.x com.easemob.EMConnectionListener.
package com.easemob;

/**
 * Connection to the chat server: onConnected after a login, onDisconnected with an EMError code.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
