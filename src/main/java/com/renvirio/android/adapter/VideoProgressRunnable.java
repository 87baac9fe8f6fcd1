/*
 * On each timer tick, runs on the UI thread to show a video send's percentage, and stops the
 * polling once the message reaches SUCCESS or FAIL.
 */
package com.renvirio.android.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

import java.util.Timer;

class VideoProgressRunnable implements Runnable {

    private final MessageViewHolder holder;
    private final EMMessage message;
    private final Timer timer;
    final VideoProgressTimerTask task;

    VideoProgressRunnable(VideoProgressTimerTask task, MessageViewHolder holder, EMMessage message, Timer timer) {
        this.task = task;

        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressText.setVisibility(View.VISIBLE);
        holder.progressText.setText((new StringBuilder(String.valueOf(message.progress))).append("%").toString());

        if (message.status == EMMessage.Status.SUCCESS) {
            // Unlike ProgressUpdateRunnable, final states here use GONE, so the views also give up
            // their layout space.
            holder.progressBar.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.GONE);
            timer.cancel();
        } else if (message.status == EMMessage.Status.FAIL) {
            holder.progressBar.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.GONE);
            holder.failIcon.setVisibility(View.VISIBLE);
            // On failure it also shows the fail icon and notifies the adapter before the timer is
            // cancelled; other statuses leave the timer running.
            task.adapter.onSendFailed();
            timer.cancel();
        }
    }
}
