/*
 * Opens the single-image picker with request code 0. ProfileFragment.onActivityResult handles code
 * 0 by decoding the picked image and uploading it as the portrait.
 */
package com.renvirio.android.fragment;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class ProfileCameraClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    ProfileCameraClickListener(ProfileFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openSingleImagePicker(owner.getActivity(), 0, true);
    }
}
