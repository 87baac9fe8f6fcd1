/*
 * Changes the row's views, so it must run on the UI thread; only after that does it report the
 * failure through the callback's own owner.
 */
package com.renvirio.android.adapter;

import android.view.View;

/**
 * A send failed: the progress goes, the fail icon shows and the adapter is told.
 */
class MessageSendFailUpdater implements Runnable {

    final MessageSendCallback owner;
    private final MessageViewHolder holder;

    MessageSendFailUpdater(MessageSendCallback owner, MessageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.failIcon.setVisibility(View.VISIBLE);
        owner.owner.onSendFailed();
    }
}
