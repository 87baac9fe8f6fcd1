/*
 * Keeps ProfileDetailActivity in step with stored user data: on an update_userinfo broadcast it
 * rereads the login user and redraws the shown info.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvirio.android.model.LoginUser;

class ProfileDetailUpdateReceiver extends BroadcastReceiver {

    final ProfileDetailActivity activity;

    ProfileDetailUpdateReceiver(ProfileDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("update_userinfo".equals(intent.getAction())) {
            // Any other action is ignored, and the user is read from LoginUser rather than from
            // the intent's extras.
            activity.user = LoginUser.getUser(activity);
            activity.showUserInfo(activity.user);
        }
    }
}
