/*
 * On a tap of a video message, opens ShowVideoActivity with the video's local path, secret and
 * remote url. It also sends a read acknowledgement for a received one-to-one message not yet
 * acked.
 */
package com.renvirio.android.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.VideoMessageBody;
import com.easemob.util.EMLog;
import com.renvirio.android.ShowVideoActivity;

class VideoClickListener implements View.OnClickListener {

    private final EMMessage message;
    final ChatMessageAdapter adapter;

    VideoClickListener(ChatMessageAdapter chatmessageadapter, EMMessage message) {
        adapter = chatmessageadapter;

        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The body is cast to VideoMessageBody, so this listener only suits video messages.
        VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
        EMLog.d("msg", "video view is on click");
        Intent intent = new Intent(adapter.activity, ShowVideoActivity.class);
        intent.putExtra("localpath", videoBody.getLocalUrl());
        intent.putExtra("secret", videoBody.getSecret());
        intent.putExtra("remotepath", videoBody.getRemoteUrl());
        if (message != null && message.direct == Direct.RECEIVE && !message.isAcked
                && message.getChatType() != ChatType.GroupChat
                && message.getChatType() != ChatType.ChatRoom) {
            // Here the flag is set before the ack call, so it stays true even when the call
            // throws, and later taps do not try again.
            message.isAcked = true;
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(),
                        message.getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter.activity.startActivity(intent);
    }
}
