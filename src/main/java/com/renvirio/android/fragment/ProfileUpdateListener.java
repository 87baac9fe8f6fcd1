package com.renvirio.android.fragment;

import com.renvirio.android.view.ViewActionCallback;

/**
 * Confirming a profile update refetches the user info.
 */
class ProfileUpdateListener implements ViewActionCallback {
    final ProfileFragment owner;

    ProfileUpdateListener(ProfileFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public void onConfirm() {
        owner.fetchUserInfo();
    }
}
