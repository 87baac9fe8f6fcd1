/*
 * Timer task that, on each tick of the Timer's background thread, posts a ProgressUpdateRunnable
 * to the UI thread for the same row, message and timer. The runnable cancels the timer once the
 * send succeeds or fails.
 */
package com.renvirio.android.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    private final MessageViewHolder holder;
    private final EMMessage message;
    private final Timer timer;
    final ChatMessageAdapter adapter;

    ProgressTimerTask(ChatMessageAdapter adapter, MessageViewHolder holder, EMMessage message, Timer timer) {
        this.adapter = adapter;

        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        adapter.activity.runOnUiThread(new ProgressUpdateRunnable(this, holder, message, timer));
    }
}
