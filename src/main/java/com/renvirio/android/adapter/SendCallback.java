/*
 * Send callback that asks the adapter, through updateMessageStatus, to update the message row's
 * status on both success and error; progress reports are ignored.
 */
package com.renvirio.android.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class SendCallback implements EMCallBack {

    private final EMMessage message;
    private final MessageViewHolder holder;
    final ChatMessageAdapter adapter;

    SendCallback(ChatMessageAdapter adapter, EMMessage message, MessageViewHolder holder) {
        this.adapter = adapter;

        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        adapter.updateMessageStatus(message, holder);
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String error) {
        // Errors take the same path as success, which leaves the status check to the adapter.
        adapter.updateMessageStatus(message, holder);
    }
}
