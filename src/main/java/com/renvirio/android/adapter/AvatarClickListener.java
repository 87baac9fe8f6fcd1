/*
 * Opens the profile of whoever sent a chat message when its avatar is tapped: the logged-in user
 * for sent messages, the sender for group or room messages, and the chat partner for one-to-one
 * messages.
 */
package com.renvirio.android.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.ChatUtils;

class AvatarClickListener implements View.OnClickListener {

    private final ChatType chatType;
    private final EMMessage message;
    final ChatMessageAdapter adapter;

    AvatarClickListener(ChatMessageAdapter adapter, EMMessage message, ChatType chatType) {
        this.adapter = adapter;

        this.message = message;
        this.chatType = chatType;
    }

    @Override
    public void onClick(View v) {
        String userId;
        // The logged-in user's id is used as it is; every other id goes through
        // ChatUtils.getUserId.
        if (message.direct == Direct.SEND) {
            // 发送的消息：使用当前登录用户的 id
            userId = LoginUser.getId();
        } else {
            if (chatType == ChatType.GroupChat || chatType == ChatType.ChatRoom){
                // 群聊：使用消息发送者的 id
                userId = ChatUtils.getUserId(message.getUserName());
            } else {
                // 单聊：使用对方的 id
                userId = ChatUtils.getUserId(adapter.chatUserId);
            }
        }

        // The nickname comes from the message's my_user_nickname attribute, or an empty string
        // when it is absent, and is passed with the id to the profile screen.
        AppUtils.openProfileById(adapter.activity, userId, message.getStringAttribute("my_user_nickname", ""));
    }
}
