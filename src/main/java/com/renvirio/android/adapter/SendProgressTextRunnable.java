/*
 * Sets a row's progress text to a file send's percentage, so 7 is shown as "7%". It keeps its
 * FileSendCallback and must run on the UI thread because it changes a view.
 */
package com.renvirio.android.adapter;

class SendProgressTextRunnable implements Runnable {

    private final MessageViewHolder holder;
    private final int progress;
    final FileSendCallback callback;

    SendProgressTextRunnable(FileSendCallback callback, MessageViewHolder holder, int progress) {
        this.callback = callback;

        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        holder.progressText.setText((new StringBuilder(String.valueOf(progress))).append("%").toString());
    }

}
