/*
 * Keeps the blog composer's user id in step with login state: both login and logout broadcasts
 * re-read LoginUser.getId(), so after logout the id is whatever LoginUser then reports.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvirio.android.model.LoginUser;

class SendBlogLoginReceiver extends BroadcastReceiver {

    final SendBlogActivity activity;

    SendBlogLoginReceiver(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and calling equals on the constant tolerates a null action.
        if ("login_success".equals(intent.getAction())) {
            activity.composer.setUserId(LoginUser.getId());
        } else if ("logout_success".equals(intent.getAction())) {
            activity.composer.setUserId(LoginUser.getId());
        }
    }

}
