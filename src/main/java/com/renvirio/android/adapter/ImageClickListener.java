/*
 * On a tap of an image message, opens ShowBigImage with the local file's uri, or with the image
 * secret and remote path when no local file exists. It also acknowledges reads of received
 * one-to-one messages before starting the screen.
 */
package com.renvirio.android.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.ImageMessageBody;
import com.easemob.util.EMLog;
import com.renvirio.android.ShowBigImage;

import java.io.File;

class ImageClickListener implements View.OnClickListener {

    private final EMMessage message;
    private final String path;
    private final String remotePath;
    final ChatMessageAdapter adapter;

    ImageClickListener(ChatMessageAdapter adapter, String path, EMMessage message, String remotePath) {
        this.adapter = adapter;

        this.path = path;
        this.message = message;
        this.remotePath = remotePath;
    }

    @Override
    public void onClick(View v) {
        EMLog.d("msg", "image view on click");
        Intent intent = new Intent(adapter.activity, ShowBigImage.class);
        File file = new File(path);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            intent.putExtra("uri", uri);
            EMLog.d("msg", "here need to check why download everytime");
        } else {
            // No local file: pass the secret and remote path instead
            intent.putExtra("secret", ((ImageMessageBody) message.getBody()).getSecret());
            intent.putExtra("remotepath", remotePath);
        }
        // Same read-receipt rule as the other media taps: the message must be received, not yet
        // acked, and in neither a group nor a room chat.
        if (message != null && message.direct == Direct.RECEIVE && !message.isAcked
                && message.getChatType() != ChatType.GroupChat
                && message.getChatType() != ChatType.ChatRoom) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                message.isAcked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter.activity.startActivity(intent);
    }
}
