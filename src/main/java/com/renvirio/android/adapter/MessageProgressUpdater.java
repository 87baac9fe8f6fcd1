/*
 * On the UI thread, each tick shows the progress bar and the message's progress as a percentage.
 * SUCCESS then hides both. FAIL hides them, shows the fail icon and calls onSendFailed on the chat
 * adapter, reached through owner.owner. Both end states cancel the timer; any other status leaves
 * it ticking.
 */
package com.renvirio.android.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

import java.util.Timer;

class MessageProgressUpdater implements Runnable {
    final MessageProgressTask owner;
    private final Timer timer;
    private final MessageViewHolder holder;
    private final EMMessage message;

    MessageProgressUpdater(MessageProgressTask owner, MessageViewHolder holder,
                           EMMessage message, Timer timer) {
        this.owner = owner;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressText.setVisibility(View.VISIBLE);
        holder.progressText.setText(message.progress + "%");
        
        if (message.status == EMMessage.Status.SUCCESS) {
            holder.progressBar.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.GONE);
            
            // Cancelling stops further ticks, so the views just hidden are not shown again.
            timer.cancel();
        } else if (message.status == EMMessage.Status.FAIL) {
            holder.progressBar.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.GONE);
            holder.failIcon.setVisibility(View.VISIBLE);
            
            owner.owner.onSendFailed();
            
            timer.cancel();
        }
    }
}
