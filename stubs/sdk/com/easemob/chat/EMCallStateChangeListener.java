// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMCallStateChangeListener.
package com.easemob.chat;

/**
 * States of a voice or video call, with the error that ended it (null when none), as
 * EMChatManager reports them to the listeners added with addVoiceCallStateChangeListener.
 */
public interface EMCallStateChangeListener {

    enum CallState {
        CONNECTING, CONNECTED, ACCEPTED, DISCONNNECTED
    }

    enum CallError {
        REJECTED, ERROR_TRANSPORT, ERROR_INAVAILABLE, ERROR_BUSY, ERROR_NORESPONSE
    }

    void onCallStateChanged(CallState callState, CallError error);
}
