/*
 * Click handler that wraps the logged-in user's avatar in a new PicInfo and opens it in the
 * picture viewer from the profile fragment's activity.
 */
package com.renvirio.android.fragment;

import android.view.View;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.util.AppUtils;

class ProfileAvatarClickListener implements View.OnClickListener {
	final ProfileFragment profileFragment;

	ProfileAvatarClickListener(ProfileFragment profileFragment){
		this.profileFragment = profileFragment;
	}

	@Override
	public void onClick(View v) {
		PicInfo pic = new PicInfo();
		// The avatar is read from the stored login user at click time, not when the listener is
		// created.
		pic.setPic(LoginUser.getUser(profileFragment.getActivity())
				.getAvatar());
		AppUtils.openPicImage(profileFragment.getActivity(), pic);
	}
}
