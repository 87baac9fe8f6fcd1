package com.renvirio.android;

import android.view.View;

/**
 * Saves the edited profile and closes.
 */
class ProfileEditSaveListener implements View.OnClickListener {

    final ProfileEditActivity activity;

    ProfileEditSaveListener(ProfileEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAndFinish();
    }
}
