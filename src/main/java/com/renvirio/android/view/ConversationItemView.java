package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMContact;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.renvirio.android.R;
import com.renvirio.android.model.Gender;
import com.renvirio.android.model.Identity;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.SmileUtils;
import com.renvirio.android.util.TripLog;

import java.util.Date;

/**
 * Chat conversation row with name, avatar, last message summary, time, unread count and a
 * send-failure mark.
 */
public class ConversationItemView extends RelativeLayout {

    private EMConversation conversation;

    private PortraitView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    private TextView unreadView;
    private ImageView failIcon;

    public ConversationItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.setBackgroundResource(R.drawable.bg_item);
        this.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.message_item_height));

        View view = View.inflate(context, R.layout.item_message, this);
        avatarView = (PortraitView) view.findViewById(R.id.avatar);
        nameView = (TextView) view.findViewById(R.id.title);
        timeView = (TextView) view.findViewById(R.id.time);
        contentView = (TextView) view.findViewById(R.id.content);
        unreadView = (TextView) view.findViewById(R.id.unread);
        failIcon = (ImageView) view.findViewById(R.id.fail);
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;

        // A conversation's user name is either a group id, one of the two custom item names, or a
        // peer user.
        String username = this.conversation.getUserName();
        EMContact contact = null;
        boolean isGroup = false;
        // Linear scan of every group on each bind; the first group whose id equals the user name
        // wins.
        for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
            if (group.getGroupId().equals(username)) {
                contact = group;
                isGroup = true;
                break;
            }
        }
        if (isGroup) {
            // Groups without a nickname show their id.
            nameView.setText(contact.getNick() != null ? contact.getNick() : username);
            AppUtils.loadPortraitDefault(getContext(), avatarView, "", Identity.NORMAL,
                    R.drawable.portrait_default_group);
        }
        // 自定义item
        else if (username.equals("item_groups")) {
            nameView.setText(R.string.conversation_item_groups);
            AppUtils.loadPortraitDefault(getContext(), avatarView, "", Identity.NORMAL,
                    R.drawable.portrait_default_female);
        } else if (username.equals("item_new_friends")) {
            nameView.setText(R.string.conversation_item_new_friends);
            AppUtils.loadPortraitDefault(getContext(), avatarView, "", Identity.NORMAL,
                    R.drawable.portrait_default_female);
        } else {
            // The peer's name and avatar are read from attributes on the last message, so this
            // branch requires at least one message.
            EMMessage message = this.conversation.getLastMessage();
            // On a sent message the peer's data is stored under the other_ keys, and on a received
            // one under the my_ keys.
            if (message.direct == EMMessage.Direct.SEND) {
                nameView.setText(message.getStringAttribute("other_userinfo_nickname", ""));
                AppUtils.loadPortrait(
                        getContext(),
                        avatarView,
                        message.getStringAttribute("other_userinfo_avata",
                                ""),
                        Gender.getFromValue(message.getStringAttribute("other_gender",
                                Gender.FEMALE.getValue())),
                        Identity.getFromStringValue(message.getStringAttribute(
                                "other_identity", Identity.NORMAL.getStringValue())));
            } else {
                nameView.setText(message.getStringAttribute("my_user_nickname", ""));
                AppUtils.loadPortrait(
                        getContext(),
                        avatarView,
                        message.getStringAttribute("my_user_avata_url", ""),
                        Gender.getFromValue(message.getStringAttribute("my_gender",
                                Gender.FEMALE.getValue())),
                        Identity.getFromStringValue(message.getStringAttribute(
                                "my_identity", Identity.NORMAL.getStringValue())));
            }
        }
        if (this.conversation.getUnreadMsgCount() > 0) {
            // 显示与此用户的消息未读数
            unreadView.setVisibility(View.VISIBLE);
            unreadView.setText(String.valueOf(this.conversation.getUnreadMsgCount()));
        } else {
            unreadView.setVisibility(View.GONE);
        }

        // With no messages the content, time and fail views keep whatever a previous bind left in
        // them.
        if (this.conversation.getMsgCount() != 0) {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = this.conversation.getLastMessage();
            contentView.setText(SmileUtils.getSmiledText(getContext(), getMessageSummary(lastMessage, getContext())),
                    TextView.BufferType.SPANNABLE);

            timeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The fail icon marks only our own messages that failed to send.
            if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {
                failIcon.setVisibility(View.VISIBLE);
            } else {
                failIcon.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 根据消息内容返回消息简要信息
     */
    private String getMessageSummary(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
            case LOCATION: // 位置消息
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    digest = String.format(getContext().getString(R.string.digest_location_received), message.getFrom());
                    return digest;
                } else {
                    digest = getContext().getString(R.string.digest_location_sent);
                }
                break;
            case IMAGE: // 图片消息
                ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
                // Image summaries append the file name to a fixed prefix.
                digest = getContext().getString(R.string.digest_picture) + imageBody.getFileName();
                break;
            case VOICE:// 语音消息
                digest = getContext().getString(R.string.digest_voice);
                break;
            case VIDEO: // 视频消息
                digest = getContext().getString(R.string.digest_video);
                break;
            case TXT: // 文本消息
                // Text messages flagged as voice calls get a prefix before the body text.
                if (!message.getBooleanAttribute("is_voice_call", false)) {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = txtBody.getMessage();
                } else {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = getContext().getString(R.string.digest_voice_call) + txtBody.getMessage();
                }
                break;
            case FILE: // 普通文件消息
                digest = getContext().getString(R.string.digest_file);
                break;
            default:
                TripLog.warn("error, unknow type");
                return "";
        }

        return digest;
    }
}
