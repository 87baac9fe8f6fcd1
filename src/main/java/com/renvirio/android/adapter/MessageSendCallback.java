/*
 * Send callback for a chat message: success and error each post an updater for the holder onto the
 * UI thread through the adapter's activity, where the holder's views are changed. Progress reports
 * change nothing here.
 */
package com.renvirio.android.adapter;

import com.easemob.EMCallBack;

class MessageSendCallback implements EMCallBack {
    final ChatMessageAdapter owner;
    private final MessageViewHolder holder;

    MessageSendCallback(ChatMessageAdapter owner, MessageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        owner.activity.runOnUiThread(new MessageSentUpdater(this, holder));
    }

    @Override
    public void onError(int code, String error) {
        owner.activity.runOnUiThread(new MessageSendFailUpdater(this, holder));
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
