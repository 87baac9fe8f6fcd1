/*
 * After a successful send, hides the row's progress bar but keeps its space (INVISIBLE, not GONE)
 * and has the chat adapter redraw.
 */
package com.renvirio.android.adapter;

import android.view.View;

class MessageSentUpdater implements Runnable {
    final MessageSendCallback owner;

    private final MessageViewHolder holder;

    MessageSentUpdater(MessageSendCallback owner, MessageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.INVISIBLE);
        owner.owner.notifyDataSetChanged();
    }
}
