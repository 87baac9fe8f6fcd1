package com.renvirio.android.fragment;

import android.view.View;

import com.renvirio.android.view.OnViewClickListener;

/**
 * A portrait tap opens the camera, gallery and avatar choice sheet.
 */
class ProfilePortraitClickListener implements OnViewClickListener {
    final ProfileFragment owner;

    ProfilePortraitClickListener(ProfileFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public void onViewClick(View view) {
        owner.showPortraitDialog();
    }
}
