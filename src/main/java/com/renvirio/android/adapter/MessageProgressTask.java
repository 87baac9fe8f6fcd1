/*
 * On each Timer tick, which runs on the timer's background thread, posts a MessageProgressUpdater
 * to the UI thread through the chat adapter's activity, since the holder's views may only change
 * there. The timer is handed on so the updater can cancel it once sending ends.
 */
package com.renvirio.android.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class MessageProgressTask extends TimerTask {
    final ChatMessageAdapter owner;
    private final Timer timer;
    private final MessageViewHolder holder;
    private final EMMessage message;

    MessageProgressTask(ChatMessageAdapter owner, MessageViewHolder holder, EMMessage message,
                        Timer timer) {
        this.owner = owner;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new MessageProgressUpdater(this, holder, message, timer));
    }
}
