/*
 * Broadcast receiver that reloads the group list when the user logs in or out or when a group is
 * added or removed; it ignores any other action.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupListChangeReceiver extends BroadcastReceiver
{
    final GroupListActivity activity;

    GroupListChangeReceiver(GroupListActivity groupListActivity)
    {
        activity = groupListActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Calling equals on the constant means a null action is simply ignored and never throws.
        if ("login_success".equals(intent.getAction()))
        {
            activity.listView.reload();
        }
        else if ("logout_success".equals(intent.getAction()))
        {
            activity.listView.reload();
        }
        else if ("group_add".equals(intent.getAction()))
        {
            activity.listView.reload();
        }
        else if ("group_del".equals(intent.getAction()))
        {
            activity.listView.reload();
        }
    }
}
