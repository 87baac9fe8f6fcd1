package com.renvirio.android.fragment;

import android.content.Intent;
import android.view.View;

import com.renvirio.android.SettingActivity;

/**
 * Opens the settings screen.
 */
class ProfileSettingClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    ProfileSettingClickListener(ProfileFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), SettingActivity.class);
        owner.startActivity(intent);
    }
}
