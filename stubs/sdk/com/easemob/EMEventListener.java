// Stand-in for the Easemob chat SDK 2.x com.easemob.EMEventListener.
package com.easemob;

/**
 * Receives the events registered with EMChatManager.registerEventListener.
 */
public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
