/*
 * Routes profile-related broadcasts to ProfileFragment, which registers this receiver for exactly
 * these six actions in onCreateView.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

class ProfileBroadcastReceiver extends BroadcastReceiver {
    final ProfileFragment owner;

    ProfileBroadcastReceiver(ProfileFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Login and logout both rerun updateLoginState, which switches between the empty view and
        // the profile view.
        if ("login_success".equals(intent.getAction())) {
            owner.updateLoginState();
        } else if ("logout_success".equals(intent
                .getAction())) {
            owner.updateLoginState();
        } else if ("gold_points_changed".equals(intent
                .getAction())) {
            // Changes to points, follows and user info only rebind the user views from the stored
            // login user.
            owner.updateUserViews();
        } else if ("follow_success".equals(intent
                .getAction())) {
            owner.updateUserViews();
        } else if ("update_userinfo".equals(intent
                .getAction())) {
            owner.updateUserViews();
        } else if ("edit_useravata".equals(intent
                .getAction())) {
            // The new avatar arrives as a Bitmap extra and goes straight into the header, without
            // reloading user info.
            Bitmap bitmap = intent
                    .getParcelableExtra("bitmap");
            owner.headerView.setPortrait(bitmap);
        }
    }
}
