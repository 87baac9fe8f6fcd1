/*
 * handleMessage runs on the looper thread the handler was created on and acts for
 * ChatMessageAdapter by message code. 0 takes a fresh array of the conversation's messages, marks
 * each read and redraws. 1 scrolls the chat list to the last message. 2 scrolls to the row in
 * arg1. Scrolling happens only when the adapter's activity is a ChatActivity.
 */
package com.renvirio.android.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.renvirio.android.ChatActivity;

class ChatMessageHandler extends Handler {
    final ChatMessageAdapter owner;

    ChatMessageHandler(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    private void refreshMessages() {
        // 刷新ui
        owner.messages = owner.conversation.getAllMessages().toArray(
                new EMMessage[owner.conversation
                        .getAllMessages().size()]);
        for (int i = 0; i < owner.messages.length; i++) {
            // getMessage将message设置为已读
            owner.conversation.getMessage(i);
        }
        owner.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                refreshMessages();
                break;

            case 1:
                if (owner.activity instanceof ChatActivity) {
                    ListView lv = ((ChatActivity) owner.activity).getListView();
                    // With no messages there is no last row to select.
                    if (owner.messages.length > 0) {
                        lv.setSelection(owner.messages.length - 1);
                    }
                }
                break;

            case 2:
                int index = message.arg1;
                if (owner.activity instanceof ChatActivity) {
                    ListView lv = ((ChatActivity) owner.activity).getListView();
                    lv.setSelection(index);
                }
                break;

            default:
                break;
        }

    }
}
