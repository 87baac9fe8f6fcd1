/*
 * Handles the user-info reload that follows an avatar upload, writing into the header view of the
 * ProfileFragment it was created with.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.task.AvatarUploadListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

/**
 * Applies a user-info reload result to the profile header.
 */
class ProfileAvatarUploadCallback implements AvatarUploadListener {
	/**
	 * The fragment's headerView is read each time a result arrives.
	 */
	final ProfileFragment profileFragment;

	ProfileAvatarUploadCallback(ProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}

	@Override
	public void onUserInfoLoaded(UserInfoResult result) {
		// On a good result the header takes the server's data.
		if (MessageHelper.getInstance().checkResult(result)) {
			profileFragment.headerView
					.bindUserInfo(result
							.getUserinfo());
		} else {
			// On a failed check the header's current info is written back through the app context,
			// so stored info still matches what the header shows.
			AppUtils.broadcastUserInfoUpdate(
					RenvirioApplication.context,
					profileFragment.headerView.getUserInfo());
		}
	}
}
