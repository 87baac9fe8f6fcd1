/*
 * When the view action is confirmed, ProfileActivity reloads the profile through loadProfile.
 */
package com.renvirio.android;

import com.renvirio.android.view.ViewActionCallback;

class ProfileRefreshListener implements ViewActionCallback {

    final ProfileActivity activity;

    ProfileRefreshListener(ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.loadProfile();
    }
}
