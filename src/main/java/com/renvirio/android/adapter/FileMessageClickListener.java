/*
 * Handles a tap on a file message by opening the local file if it exists, or otherwise the file
 * screen with the message body. It then sends a read acknowledgement for a received one-to-one
 * message that has not been acked yet.
 */
package com.renvirio.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.FileUtils;
import com.renvirio.android.ShowNormalFileActivity;

import java.io.File;

class FileMessageClickListener implements View.OnClickListener {

    private final String path;
    private final NormalFileMessageBody body;
    private final EMMessage message;
    final ChatMessageAdapter adapter;

    FileMessageClickListener(ChatMessageAdapter adapter, String path, NormalFileMessageBody body, EMMessage message) {
        this.adapter = adapter;

        this.path = path;
        this.body = body;
        this.message = message;
    }

    @Override
    public void onClick(View v) {

        File file = new File(path);
        if (file != null && file.exists()) {
            // The adapter's context is cast to Activity here, so it must be one.
            FileUtils.openFile(file, (Activity)adapter.context);
        } else {
            adapter.context.startActivity(new Intent(adapter.context, ShowNormalFileActivity.class)
                    .putExtra("msgbody", body));
        }

        // Read receipts go only to received messages not yet acked and not in group or room chats;
        // sent messages never get one.
        if (message.direct == Direct.RECEIVE && !message.isAcked
                && message.getChatType() != ChatType.GroupChat
                && message.getChatType() != ChatType.ChatRoom) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                // The flag is set only after the ack call returns, so a failed ack leaves it false
                // and a later tap tries again.
                message.isAcked = true;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }
}
