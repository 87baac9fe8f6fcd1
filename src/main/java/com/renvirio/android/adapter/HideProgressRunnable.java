/*
 * Hides only the progress bar of a message row. INVISIBLE keeps its space, so the row layout does
 * not shift. It changes a view, so it must run on the UI thread.
 */
package com.renvirio.android.adapter;

import android.view.View;

class HideProgressRunnable implements Runnable {

    private final MessageViewHolder holder;
    final MessageSendCallback callback;

    HideProgressRunnable(MessageSendCallback callback, MessageViewHolder holder) {
        this.callback = callback;

        this.holder = holder;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.INVISIBLE);
    }
}
