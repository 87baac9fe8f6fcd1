/*
 * Builds the notification content for incoming chat messages. The displayed line is the sender's
 * nickname, or their id, followed by a message summary with emoji codes masked. The launch intent
 * opens MainActivity with extras that describe the conversation and the peer. The title,
 * small-icon and latest-text hooks return null or 0. The app context comes from the shared
 * ChatSdkHelper.
 */
package com.renvirio.android;

import android.content.Intent;

import com.easemob.applib.model.HXNotifier.HXNotificationInfoProvider;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Type;
import com.easemob.exceptions.EaseMobException;
import com.renvirio.android.model.Gender;
import com.renvirio.android.model.Identity;
import com.renvirio.android.util.ActivityUtils;

class NotificationInfoProvider implements HXNotificationInfoProvider {
	final ChatSdkHelper chatSdkHelper;
	
	NotificationInfoProvider(ChatSdkHelper chatSdkHelper) {
		this.chatSdkHelper = chatSdkHelper;
	}

	@Override
	public String getTitle(EMMessage message) {
		return null;
	}

	@Override
	public int getSmallIcon(EMMessage message) {
		return 0;
	}

	@Override
	public String getDisplayedText(EMMessage message) {
		String ticker = ActivityUtils.getMessageSummary(message, chatSdkHelper.appContext);
		if (message.getType() == Type.TXT) {
			// emoji codes are shown as a placeholder
			ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
		}
		String nick = null;
		try {
			// If the message lacks this attribute, the call throws EaseMobException and the catch
			// falls back to the sender id. With nickname "Ann" and ticker "hi", the result is
			// "Ann: hi".
			nick = message.getStringAttribute("my_user_nickname");
			
			return nick + ": " + ticker;
		} catch (EaseMobException e) {
			e.printStackTrace();
			
			return message.getFrom() + ": " + ticker;
		}
	}

	@Override
	public String getLatestText(EMMessage message, int fromUsersNum,
			int messageNum) {
		return null;
	}

	@Override
	public Intent getLaunchIntent(EMMessage message) {
		ChatType chatType = message.getChatType();
		Intent intent = null;
		if (chatType == ChatType.Chat) { // 单聊信息
			intent = new Intent(chatSdkHelper.appContext, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			// A missing messageType attribute defaults to "-1" and gives notice_type 4. Any other
			// value gives notice_type 5.
			String messageType=message.getStringAttribute("messageType","-1");
			if("-1".equals(messageType)){
				intent.putExtra("notice_type", 4);
			}else{
				intent.putExtra("notice_type", 5);
			}
			intent.putExtra("userId", message.getFrom());
			intent.putExtra("chatType", 1);
			//对方信息
			if (message.direct == Direct.SEND) {
				intent.putExtra("other_userinfo_avata", message.getStringAttribute("other_userinfo_avata", ""));
				intent.putExtra("other_userinfo_nickname", message.getStringAttribute("other_userinfo_nickname", ""));
				intent.putExtra("other_gender", message.getStringAttribute("other_gender", Gender.FEMALE.getValue()));
				intent.putExtra("other_identity", message.getStringAttribute("other_identity", Identity.NORMAL.getStringValue()));
				intent.putExtra("other_userinfo_phone", message.getStringAttribute("other_userinfo_phone", ""));
				intent.putExtra("messageType", message.getStringAttribute("messageType",""));
			} else if (message.direct == Direct.RECEIVE) {
				intent.putExtra("other_userinfo_avata", message.getStringAttribute("my_user_avata_url", ""));
				intent.putExtra("other_userinfo_nickname", message.getStringAttribute("my_user_nickname", ""));
				intent.putExtra("other_gender", message.getStringAttribute("my_gender", Gender.FEMALE.getValue()));
				intent.putExtra("other_identity", message.getStringAttribute("my_identity", Identity.NORMAL.getStringValue()));
				intent.putExtra("other_userinfo_phone", message.getStringAttribute("my_user_phone", ""));
				intent.putExtra("messageType", message.getStringAttribute("messageType",""));
			}
			
		} else if (chatType == ChatType.GroupChat) { // 群聊信息
			intent = new Intent(chatSdkHelper.appContext, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			
			intent.putExtra("notice_type", 4);
			
			// Group chats are keyed by the recipient id, which is the group, and not by the
			// sender.
			intent.putExtra("groupId", message.getTo());
			intent.putExtra("chatType", 2);
		} else {
			intent = new Intent(chatSdkHelper.appContext, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			
			intent.putExtra("notice_type", 4);
			
			intent.putExtra("groupId", message.getTo());
			intent.putExtra("chatType", 3);
		}

		return intent;
	}
}
