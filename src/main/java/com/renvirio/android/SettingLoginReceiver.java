/*
 * Keeps SettingActivity current with account broadcasts: login and logout both call refreshViews,
 * and update_userinfo sets only the nickname from LoginUser.getUser.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvirio.android.model.LoginUser;

class SettingLoginReceiver extends BroadcastReceiver {

    final SettingActivity activity;

    SettingLoginReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("login_success".equals(intent.getAction())) {
            activity.refreshViews();
        } else if ("logout_success".equals(intent.getAction())) {
            activity.refreshViews();
        } else if ("update_userinfo".equals(intent.getAction())) {
            // Only the nickname view changes here; other user fields change on the next
            // refreshViews.
            activity.nicknameText.setText(LoginUser.getUser(activity).getNickname());
        }
    }

}
