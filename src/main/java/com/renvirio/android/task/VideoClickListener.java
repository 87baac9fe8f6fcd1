/*
 * Click handler that ChatImageLoadTask attaches to a video thumbnail. It opens ShowVideoActivity
 * with the video body's local url, secret and remote url. Before that, it acknowledges a received,
 * unacked message as read. Nothing happens when the task's localPath is null.
 */
package com.renvirio.android.task;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.VideoMessageBody;
import com.renvirio.android.ShowVideoActivity;

class VideoClickListener implements View.OnClickListener {

    final ChatImageLoadTask task;

    VideoClickListener(ChatImageLoadTask task) {
        this.task = task;
    }
    
    @Override
    public void onClick(View v) {
        if (task.localPath != null) {
            // The body is cast to VideoMessageBody, so this listener belongs only on video
            // messages.
            VideoMessageBody videoBody = (VideoMessageBody) task.message.getBody();
            Intent intent = new Intent(task.activity, ShowVideoActivity.class);
            intent.putExtra("localpath", videoBody.getLocalUrl());
            intent.putExtra("secret", videoBody.getSecret());
            intent.putExtra("remotepath", videoBody.getRemoteUrl());
            if ((task.message != null && task.message.direct == Direct.RECEIVE)
                    && !task.message.isAcked) {
                // The flag is set before ackMessageRead, so the read receipt is attempted only
                // once per message even if that call throws.
                task.message.isAcked = true;
                try {
                    EMChatManager.getInstance().ackMessageRead(task.message.getFrom(),
                            task.message.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            task.activity.startActivity(intent);
        }
    }
}
