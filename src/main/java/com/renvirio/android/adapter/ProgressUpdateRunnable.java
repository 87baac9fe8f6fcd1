/*
 * Runs on the UI thread once per timer tick to show a message's send progress, and ends the
 * polling when the status reaches SUCCESS or FAIL.
 */
package com.renvirio.android.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

import java.util.Timer;

class ProgressUpdateRunnable implements Runnable {

    private final MessageViewHolder holder;
    private final EMMessage message;
    private final Timer timer;
    final ProgressTimerTask task;

    ProgressUpdateRunnable(ProgressTimerTask task, MessageViewHolder holder, EMMessage message, Timer timer) {
        this.task = task;

        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        // The progress views are shown and updated first on every tick, then hidden at once if the
        // status is final; for example, progress 100 with SUCCESS ends with both views invisible.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressText.setVisibility(View.VISIBLE);
        holder.progressText.setText((new StringBuilder(String.valueOf(message.progress))).append("%").toString());

        if (message.status == EMMessage.Status.SUCCESS) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.progressText.setVisibility(View.INVISIBLE);
            // Cancelling the shared timer stops further ticks; while the status is neither SUCCESS
            // nor FAIL, the timer keeps running.
            timer.cancel();
        } else if (message.status == EMMessage.Status.FAIL) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.progressText.setVisibility(View.INVISIBLE);
            holder.failIcon.setVisibility(View.VISIBLE);
            task.adapter.onSendFailed();
            timer.cancel();
        }
    }
}
