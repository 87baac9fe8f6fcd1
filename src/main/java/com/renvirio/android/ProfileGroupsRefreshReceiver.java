/*
 * Refreshes the activity's list view on any of four broadcasts: login_success, logout_success,
 * group_add and group_del.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileGroupsRefreshReceiver extends BroadcastReceiver {

    final ProfileGroupsActivity activity;

    ProfileGroupsRefreshReceiver(ProfileGroupsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch performs the same refresh; an action outside these four leaves the list as
        // it is.
        if ("login_success".equals(intent.getAction())) {
            activity.listView.refresh();
        }
        else if ("logout_success".equals(intent.getAction())) {
            activity.listView.refresh();
        }
        else if ("group_add".equals(intent.getAction())) {
            activity.listView.refresh();
        }
        else if ("group_del".equals(intent.getAction())) {
            activity.listView.refresh();
        }
    }
}
