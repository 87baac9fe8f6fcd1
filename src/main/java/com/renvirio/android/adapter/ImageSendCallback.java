/*
 * Receives send events for one message and hands the view work to the UI thread. Success hides the
 * progress views for images and refreshes the list, progress updates the percentage text for
 * images only, and errors are ignored.
 */
package com.renvirio.android.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;

class ImageSendCallback implements EMCallBack {

    private final EMMessage message;
    private final MessageViewHolder holder;
    final ChatMessageAdapter adapter;

    ImageSendCallback(ChatMessageAdapter adapter, EMMessage message, MessageViewHolder holder) {
        this.adapter = adapter;

        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        adapter.activity.runOnUiThread(new ImageSendSuccessRunnable(this, message, holder));
    }

    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onProgress(int progress, String status) {
        if (message.getType() == Type.IMAGE) {
            adapter.activity.runOnUiThread(new ImageProgressTextRunnable(this, holder, progress));
        }
    }
}
