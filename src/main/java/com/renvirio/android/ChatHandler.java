/*
 * Sets the chat screen's animation view to frames[msg.what], so each message code must be a valid
 * frame index.
 */
package com.renvirio.android;

import android.os.Handler;
import android.os.Message;

class ChatHandler  extends Handler {

    final ChatActivity activity;

    ChatHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.animView.setImageDrawable(activity.frames[msg.what]);
    }

}
