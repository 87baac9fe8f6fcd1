/*
 * Timer task for video sends: on each tick of the Timer's background thread, it posts a
 * VideoProgressRunnable to the UI thread with the row, the message and the timer, so the runnable
 * can cancel the polling.
 */
package com.renvirio.android.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class VideoProgressTimerTask extends TimerTask {

    private final MessageViewHolder holder;
    private final EMMessage message;
    private final Timer timer;
    final ChatMessageAdapter adapter;

    VideoProgressTimerTask(ChatMessageAdapter adapter, MessageViewHolder holder, EMMessage message, Timer timer) {
        this.adapter = adapter;

        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        adapter.activity.runOnUiThread(new VideoProgressRunnable(this, holder, message, timer));
    }
}
