/*
 * Runs on the UI thread after an image send succeeds: it hides the progress views for image
 * messages and then refreshes the list through the adapter reached via the callback.
 */
package com.renvirio.android.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;

class ImageSendSuccessRunnable implements Runnable {

    private final EMMessage message;
    private final MessageViewHolder holder;
    final ImageSendCallback callback;

    ImageSendSuccessRunnable(ImageSendCallback callback, EMMessage message, MessageViewHolder holder) {
        this.callback = callback;

        this.message = message;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (message.getType() == Type.IMAGE) {
            holder.progressBar.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.GONE);
        }
        // The refresh runs for every message type, so every row is rebuilt even when no progress
        // views were hidden.
        callback.adapter.notifyDataSetChanged();
    }
}
