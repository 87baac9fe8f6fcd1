/*
 * Turns group events from the chat SDK into local data and UI updates for the main activity. An
 * invitation to a locally known group, or an accepted application, becomes a received text message
 * in that group. That message is built from the sender's profile, saved, announced and followed by
 * a UI-thread refresh task. Join applications are cached as invite records. Removals and group
 * destruction only post refresh tasks, and the other events are ignored.
 */
package com.renvirio.android;

import com.easemob.EMGroupChangeListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifier;
import com.easemob.chat.TextMessageBody;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.question.CacheManager;
import com.renvirio.android.domain.JoinStatus;
import com.renvirio.android.domain.MemberInfo;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.util.TripLog;

import java.io.IOException;
import java.util.UUID;

class GroupChangeListener implements EMGroupChangeListener {

	final MainActivity activity;

	GroupChangeListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
		boolean hasGroup = false;
		// If groupId is not among the locally known groups, the invitation is dropped and nothing
		// is saved.
		for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
			if (group.getGroupId().equals(groupId)) {
				hasGroup = true;
				break;
			}
		}
		if (!hasGroup)
			return;

		// Builds a received group text message that appears to come from the inviter, with a
		// random UUID as its message id.
		EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		msg.setChatType(EMMessage.ChatType.GroupChat);
		msg.setFrom(inviter);
		msg.setTo(groupId);
		msg.setMsgId(UUID.randomUUID().toString());
		// The chat name is mapped to an app user id, which chooses between fixed profile values
		// and a server lookup.
		String userId = ChatUtils.getUserId(inviter);
		String m = activity.getResources().getString(R.string.Invite_you_to_join_a_group_chat);
		// For user id "10468", the body and sender attributes come from fixed values and no server
		// call is made.
		if ("10468".equals(userId)) {
			msg.addBody(new TextMessageBody("皮皮小助手" + m));
			msg.setAttribute("my_user_avata_url", "http://203.0.113.10/uploads/avatar/assistant.jpg");
			msg.setAttribute("my_user_nickname", "皮皮小助手");
			msg.setAttribute("my_gender", TextFormatUtils.DEFAULT_GENDER.getValue());
			msg.setAttribute("my_identity", TextFormatUtils.DEFAULT_IDENTITY.getStringValue());
		} else {
			try {
				// Looks up the inviter's profile on behalf of the logged-in user. The nickname
				// prefixes the localized invite text, and the avatar, gender and identity are
				// copied into the message attributes.
				UserInfoResult result = RenvirioApi.getUserById(RenvirioApplication.instance, LoginUser.getId(), userId);
				if (result.getUserinfo() != null) {
					UserInfo info = result.getUserinfo();
					msg.addBody(new TextMessageBody(new StringBuilder().append(info.getNickname()).append(m)
							.toString()));
					msg.setAttribute("my_user_avata_url", info.getAvatar());
					msg.setAttribute("my_user_nickname", info.getNickname());
					msg.setAttribute("my_gender", info.getGender().getValue());
					msg.setAttribute("my_identity", String.valueOf(info.getIdentity()));
				}
			} catch (IOException e) {
				// A failed lookup logs the error and returns, so no message is saved, no
				// notification fires and no refresh runs.
				TripLog.logException(e);
				return;
			}
		}
		// Saves the message locally, fires the SDK's new-message notification, then posts the UI
		// refresh.
		EMChatManager.getInstance().saveMessage(msg);
		EMNotifier.getInstance(activity.getApplicationContext()).notifyOnNewMsg();
		activity.runOnUiThread(new GroupInvitationRefreshTask(this));
	}

	@Override
	public void onInvitationAccpted(String groupId, String invitee, String reason) {
	}

	@Override
	public void onInvitationDeclined(String groupId, String invitee, String reason) {
	}

	@Override
	public void onUserRemoved(String groupId, String groupName) {
		// Removal and destruction change no data here; they only refresh the UI.
		activity.runOnUiThread(new GroupUserRemovedRefreshTask(this));
	}

	@Override
	public void onGroupDestroy(String groupId, String groupName) {
		activity.runOnUiThread(new GroupDestroyRefreshTask(this));
	}

	@Override
	public void onApplicationReceived(String groupId, String reason, String name, String content) {
		// Stores the join request as an invite record: the applicant name, the current time, the
		// group id in the summary field, the reason and content, and status BEAPPLYED. It then
		// notifies the activity.
		MemberInfo info = new MemberInfo();
		info.setName(name);
		info.setTime(System.currentTimeMillis());
		info.setSummary(groupId);
		info.setReason(reason);
		info.setContent(content);
		info.setStatus(JoinStatus.BEAPPLYED);
		CacheManager.getInstance().saveInviteMessage(RenvirioApplication.instance, info);
		activity.notifyNewMessage();
	}

	@Override
	public void onApplicationAccept(String groupId, String groupName, String fromUser) {
		// Same flow as onInvitationReceived, without the known-group check, using the
		// application-accepted text and ending with GroupApplicationAcceptRefreshTask.
		EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		msg.setChatType(EMMessage.ChatType.GroupChat);
		msg.setFrom(fromUser);
		msg.setTo(groupId);
		msg.setMsgId(UUID.randomUUID().toString());
		String userId = ChatUtils.getUserId(fromUser);
		String m = activity.getResources().getString(R.string.Application_to_join_a_group_chat_is);
		if ("10468".equals(userId)) {
			msg.addBody(new TextMessageBody("皮皮小助手" + m));
			msg.setAttribute("my_user_avata_url", "http://203.0.113.10/uploads/avatar/assistant.jpg");
			msg.setAttribute("my_user_nickname", "皮皮小助手");
			msg.setAttribute("my_gender", TextFormatUtils.DEFAULT_GENDER.getValue());
			msg.setAttribute("my_identity", TextFormatUtils.DEFAULT_IDENTITY.getStringValue());
		} else {
			try {
				UserInfoResult result = RenvirioApi.getUserById(RenvirioApplication.instance, LoginUser.getId(), userId);
				if (result.getUserinfo() != null) {
					UserInfo info = result.getUserinfo();
					msg.addBody(new TextMessageBody(new StringBuilder().append(info.getNickname()).append(m)
							.toString()));
					msg.setAttribute("my_user_avata_url", info.getAvatar());
					msg.setAttribute("my_user_nickname", info.getNickname());
					msg.setAttribute("my_gender", info.getGender().getValue());
					msg.setAttribute("my_identity", String.valueOf(info.getIdentity()));
				}
			} catch (IOException e) {
				// As with invitations, a failed lookup drops the event before anything is saved.
				TripLog.logException(e);
				return;
			}
		}
		EMChatManager.getInstance().saveMessage(msg);
		EMNotifier.getInstance(activity.getApplicationContext()).notifyOnNewMsg();
		activity.runOnUiThread(new GroupApplicationAcceptRefreshTask(this));
	}

	@Override
	public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
	}
}
