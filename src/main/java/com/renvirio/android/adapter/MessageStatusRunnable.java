/*
 * Refreshes a message row on the UI thread after a send finishes: it hides a video's progress
 * text, logs the status, tells the adapter about a failure and redraws the list.
 */
package com.renvirio.android.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.EMMessage.Type;
import com.easemob.util.EMLog;

class MessageStatusRunnable implements Runnable {

    private final EMMessage message;
    private final MessageViewHolder holder;
    final ChatMessageAdapter adapter;

    MessageStatusRunnable(ChatMessageAdapter adapter, EMMessage message, MessageViewHolder holder) {
        this.adapter = adapter;

        this.message = message;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (message.getType() == Type.VIDEO) {
            holder.progressText.setVisibility(View.GONE);
        }
        EMLog.d("msg", (new StringBuilder("message status : ")).append(message.status).toString());
        // Only FAIL triggers onSendFailed; SUCCESS and any other status just lead to the redraw.
        if (message.status != Status.SUCCESS) {
            if (message.status == Status.FAIL) {
                adapter.onSendFailed();
            }
        }
        adapter.notifyDataSetChanged();
    }
}
