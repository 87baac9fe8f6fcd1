/*
 * Hides a message row's progress bar and percentage text with GONE, so they also give up their
 * layout space; it changes views, so it must run on the UI thread.
 */
package com.renvirio.android.adapter;

import android.view.View;

class HideProgressOnSuccessRunnable implements Runnable {

    private final MessageViewHolder holder;
    final FileSendCallback callback;

    HideProgressOnSuccessRunnable(FileSendCallback callback, MessageViewHolder holder) {
        this.callback = callback;

        this.holder = holder;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);
    }
}
