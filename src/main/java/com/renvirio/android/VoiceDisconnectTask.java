/*
 * Adds nothing to CallEndTask; its constructor passes the voice controller and call error straight
 * up.
 */
package com.renvirio.android;

import com.easemob.chat.EMCallStateChangeListener.CallError;

/**
 * The voice call's end, as VoiceCallController names it: CallEndTask's work on the voice screen.
 */
class VoiceDisconnectTask extends CallEndTask {

    VoiceDisconnectTask(VoiceCallController controller, CallError error) {
        super(controller, error);
    }
}
