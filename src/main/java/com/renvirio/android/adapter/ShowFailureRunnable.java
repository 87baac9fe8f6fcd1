/*
 * Marks a file send as failed in its row: it removes the progress bar and text, shows the failure
 * icon and tells the adapter through onSendFailed. It changes views, so it must run on the UI
 * thread.
 */
package com.renvirio.android.adapter;

import android.view.View;

class ShowFailureRunnable implements Runnable {

    private final MessageViewHolder holder;
    final FileSendCallback callback;

    ShowFailureRunnable(FileSendCallback callback, MessageViewHolder holder) {
        this.callback = callback;

        this.holder = holder;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);
        holder.failIcon.setVisibility(View.VISIBLE);
        callback.adapter.onSendFailed();
    }
}
