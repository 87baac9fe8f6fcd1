/*
 * Click handler that opens the multi-image picker from the profile fragment's activity with the
 * fixed arguments 1, 1, true and true.
 */
package com.renvirio.android.fragment;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class ProfileGalleryClickListener implements View.OnClickListener {
	final ProfileFragment profileFragment;

	ProfileGalleryClickListener(ProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openMultiImagePicker(profileFragment.getActivity(), 1, 1,
				true, true);
	}
}
