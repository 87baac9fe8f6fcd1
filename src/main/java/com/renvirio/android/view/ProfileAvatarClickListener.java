/*
 * On click, opens the header's avatar full-size by wrapping its avatar value in a new PicInfo;
 * nothing happens when user info is missing or the avatar string is empty.
 */
package com.renvirio.android.view;

import android.text.TextUtils;
import android.view.View;

import com.renvirio.android.model.PicInfo;
import com.renvirio.android.util.AppUtils;

class ProfileAvatarClickListener implements View.OnClickListener {

	final ProfileHeaderView view;

	ProfileAvatarClickListener(ProfileHeaderView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		if (view.userInfo != null
				&& !TextUtils.isEmpty(view.userInfo.getAvatar())) {
			PicInfo picInfo = new PicInfo();
			picInfo.setPic(view.userInfo.getAvatar());

			AppUtils.openPicImage(view.getContext(), picInfo);
		}
	}

}
