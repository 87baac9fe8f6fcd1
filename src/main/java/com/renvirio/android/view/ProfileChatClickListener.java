/*
 * Opens a chat with the profile shown in a ProfileHeaderView, sending logged-out users to login
 * and refusing users who fail the canViewUser check.
 */
package com.renvirio.android.view;

import android.content.Intent;
import android.view.View;

import com.renvirio.android.ChatActivity;
import com.renvirio.android.R;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.TextFormatUtils;

class ProfileChatClickListener implements View.OnClickListener {

	final ProfileHeaderView view;

	ProfileChatClickListener(ProfileHeaderView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		// Logged-out users get a message and the login screen; no chat starts.
		if (!LoginUser.isLogin(view.getContext())) {
			MessageHelper.getInstance().showMessage(R.string.msg_batalk_need_login);
			AppUtils.openLoginClearTop(view.getContext());
		} else {
			// Permission depends on the logged-in user and the shown user's id.
			boolean canViewUser = TextFormatUtils.canViewUser(
					LoginUser.getUser(view.getContext()),
					view.getUserId());
			if (canViewUser) {
				Intent intent = new Intent(view.getContext(), ChatActivity.class);
				// The chat screen takes the id mapped by ChatUtils, not the raw user id, plus the
				// peer's avatar, name, gender value, identity as a string and phone.
				String userId = ChatUtils.getChatId(view.getUserId());
				intent.putExtra("userId", userId);
				intent.putExtra("other_userinfo_avata",
						view.getUserPortraitUrl());
				intent.putExtra("other_userinfo_nickname",
						view.getUserName());
				intent.putExtra("other_gender",
						view.getUserGender().getValue());
				intent.putExtra("other_identity",
						String.valueOf(view.getUserIdentity()));
				intent.putExtra("other_userinfo_phone",
						view.getPhone());
				view.getContext().startActivity(intent);
			} else {
				MessageHelper.getInstance().showMessage(R.string.msg_batalk_no_queryaid);
			}
		}
	}

}
