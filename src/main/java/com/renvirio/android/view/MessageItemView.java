/*
 * Renders one chat conversation as a list row. update picks the title and avatar first: a matching
 * group gets its group name, two reserved usernames get fixed labels, and any other conversation
 * gets the peer's details from attributes stored on its last message. It then shows the unread
 * badge, a one-line digest of the last message with emoticon spans, the message's timestamp and a
 * failure marker for sends that failed. getMessageDigest turns a message into that digest
 * according to its type.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.renvirio.android.util.TripLog;
import com.renvirio.android.util.SmileUtils;
import com.renvirio.android.util.Utils;

import java.util.Date;
import java.util.List;

public class MessageItemView extends RelativeLayout {

	private EMConversation mConversation;

	private PortraitView mPortraitPv;
	private TextView mNameTv;
	private TextView mTimeTv;
	private TextView mMessageTv;
	private TextView mMsgNumTv;
	private ImageView mMsgFailed;

	public MessageItemView(Context context) {
		super(context);

		init(context);
	}

	private void init(Context context) {
		setBackgroundResource(R.drawable.bg_item);
		setMinimumHeight(getResources().getDimensionPixelSize(
				R.dimen.message_item_height));

		View view = View.inflate(context, R.layout.item_message, this);
		mPortraitPv = (PortraitView) view.findViewById(R.id.pv_portrait);
		mNameTv = (TextView) view.findViewById(R.id.tv_name);
		mTimeTv = (TextView) view.findViewById(R.id.tv_time);
		mMessageTv = (TextView) view.findViewById(R.id.tv_message);
		mMsgNumTv = (TextView) view.findViewById(R.id.tv_msg_num);
		mMsgFailed = (ImageView) view.findViewById(R.id.iv_msg_failed);
	}

	public void update(EMConversation conversation) {
		mConversation = conversation;
		String username = mConversation.getUserName();

		// 群聊消息，显示群名称
		boolean isGroup = false;
		// A linear scan over all joined groups that compares each group id with the conversation's
		// username; the first match wins and ends the loop.
		List<EMGroup> groups = EMGroupManager.getInstance()
				.getAllGroups();
		for (EMGroup group : groups) {
			if (group.getGroupId().equals(username)) {
				isGroup = true;
				// Falls back to the group id when the group has no name.
				mNameTv.setText(group.getGroupName() != null ? group
						.getGroupName() : username);

				Utils.setAvata(getContext(), mPortraitPv, "", Identity.NORMAL,
						R.drawable.portrait_default_group);
				break;
			}
		}

		if (!isGroup) {
			// The two reserved names are only checked after no group id matched.
			if (username.equals("item_groups")) {
				mNameTv.setText(R.string.group_chat);
				Utils.setAvata(getContext(), mPortraitPv, "", Identity.NORMAL,
						R.drawable.portrait_default_female);
			} else if (username.equals("item_new_friends")) {
				mNameTv.setText(R.string.notify_apply);
				Utils.setAvata(getContext(), mPortraitPv, "", Identity.NORMAL,
						R.drawable.portrait_default_female);
			} else {
				// This branch reads attributes from the last message, so it expects the
				// conversation to hold at least one message.
				EMMessage lastMessage = mConversation.getLastMessage();
				// Outgoing messages are read through the other_* attributes and incoming ones
				// through the my_* attributes. Missing attributes default to an empty name and
				// avatar, female gender and normal identity.
				if (lastMessage.direct == EMMessage.Direct.SEND) {
					mNameTv.setText(lastMessage.getStringAttribute(
							"other_userinfo_nickname", ""));
					Utils.setAvata(
							getContext(),
							mPortraitPv,
							lastMessage.getStringAttribute(
									"other_userinfo_avata", ""),
							Gender.getFromValue(lastMessage
									.getStringAttribute("other_gender",
											Gender.FEMALE.getValue())),
							Identity.getFromStringValue(lastMessage
									.getStringAttribute(
											"other_identity",
											Identity.NORMAL.getStringValue())));
				} else {
					mNameTv.setText(lastMessage.getStringAttribute(
							"my_user_nickname", ""));
					Utils.setAvata(
							getContext(),
							mPortraitPv,
							lastMessage.getStringAttribute(
									"my_user_avata_url", ""),
							Gender.getFromValue(lastMessage
									.getStringAttribute(
											"my_gender",
											Gender.FEMALE.getValue())),
							Identity.getFromStringValue(lastMessage
									.getStringAttribute(
											"my_identity",
											Identity.NORMAL.getStringValue())));
				}
			}
		}

		// The badge is shown only for a positive unread count.
		if (mConversation.getUnreadMsgCount() > 0) {
			// 显示与此用户的消息未读数
			mMsgNumTv.setVisibility(View.VISIBLE);
			mMsgNumTv.setText(String.valueOf(mConversation.getUnreadMsgCount()));
		} else {
			mMsgNumTv.setVisibility(View.GONE);
		}
		if (mConversation.getMsgCount() != 0) {
			// 把最后一条消息的内容作为item的message内容
			EMMessage lastMessage = mConversation.getLastMessage();
			// The plain digest goes through SmileUtils, and the SPANNABLE buffer type keeps the
			// emoticon spans it adds.
			mMessageTv.setText(SmileUtils.getSmiledText(getContext(),
					getMessageDigest(lastMessage, (this.getContext()))),
					TextView.BufferType.SPANNABLE);

			mTimeTv.setText(DateUtils.getTimestampString(new Date(lastMessage
					.getMsgTime())));
			// The failure marker is only for outgoing messages whose status is FAIL; incoming
			// messages never show it.
			if (lastMessage.direct == EMMessage.Direct.SEND
					&& lastMessage.status == EMMessage.Status.FAIL) {
				mMsgFailed.setVisibility(View.VISIBLE);
			} else {
				mMsgFailed.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * 根据消息内容和消息类型获取消息内容提示
	 */
	private String getMessageDigest(EMMessage message, Context context) {
		// Each known type produces a label; unknown types are logged and give an empty digest.
		String digest = "";
		switch (message.getType()) {
		case LOCATION: // 位置消息
			// Received locations fill the location_recv format with the sender's nickname, or with
			// the sender id when the nickname is empty, and return at once. Sent locations show
			// only the location_prefix text.
			if (message.direct == EMMessage.Direct.RECEIVE) {
				digest = getContext().getString(R.string.location_recv);
				String nickname = "";

				if (message.direct == EMMessage.Direct.SEND) {
					nickname = message.getStringAttribute(
							"other_userinfo_nickname", "");
				} else {
					nickname = message.getStringAttribute(
							"my_user_nickname", "");
				}
				digest = String.format(
						digest,
						TextUtils.isEmpty(nickname) ? message.getFrom()
								: nickname);
				return digest;
			} else {
				digest = getContext().getString(R.string.location_prefix);
			}
			break;
		case IMAGE: // 图片消息
			ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
			// The picture label is followed directly by the image file name, with no separator
			// added.
			digest = getContext().getString(R.string.picture)
					+ imageBody.getFileName();
			break;
		case VOICE:// 语音消息
			digest = getContext().getString(R.string.voice);
			break;
		case VIDEO: // 视频消息
			digest = getContext().getString(R.string.video);
			break;
		case TXT: // 文本消息
			// A text message flagged is_voice_call gets the voice_call label in front of its text;
			// the flag defaults to false, so plain text messages show their text unchanged.
			if (!message.getBooleanAttribute("is_voice_call",
					false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
			} else {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = getContext().getString(R.string.voice_call)
						+ txtBody.getMessage();
			}
			break;
		case FILE: // 普通文件消息
			digest = getContext().getString(R.string.file);
			break;
		default:
			TripLog.error("error, unknow type");
			return "";
		}

		return digest;
	}
}
