/*
 * Writes an image upload's percentage into a message row's progress text, so 42 becomes "42%".
 * ImageSendCallback.onProgress builds it, and it runs on the UI thread.
 */
package com.renvirio.android.adapter;

class ImageProgressTextRunnable implements Runnable {

    private final MessageViewHolder holder;
    private final int progress;
    final ImageSendCallback callback;

    ImageProgressTextRunnable(ImageSendCallback callback, MessageViewHolder holder, int progress) {
        this.callback = callback;

        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        holder.progressText.setText((new StringBuilder(String.valueOf(progress))).append("%").toString());
    }
}
