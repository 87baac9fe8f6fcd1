/*
 * Reacts to app broadcasts for GroupDetailActivity, choosing by intent action. Login and logout
 * refresh the list. A "group_add" for this same group redraws the view, refreshes the list and
 * calls refreshGroup. A "group_del" for it closes the screen. Other actions are ignored.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvirio.android.model.Group;

class GroupDetailReceiver extends BroadcastReceiver {

    final GroupDetailActivity activity;

    GroupDetailReceiver(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Until a group is loaded every broadcast is dropped, which also keeps the equals calls
        // below off a null group.
        if (activity.group == null) {
            return;
        }

        if ("login_success".equals(intent.getAction())) {

            activity.listView.refresh();

        } else if ("logout_success".equals(intent.getAction())) {

            activity.listView.refresh();

        } else if ("group_add".equals(intent.getAction())) {

            Group group = intent.getParcelableExtra("group");

            // Matching uses Group.equals on the parcelled extra, so broadcasts about other groups
            // are ignored.
            if (activity.group.equals(group)) {
                activity.refreshView();
                activity.listView.refresh();

                activity.refreshGroup(activity.group);
            }

        } else if ("group_del".equals(intent.getAction())) {

            Group group = intent.getParcelableExtra("group");
            if (activity.group.equals(group)) {
                activity.finish();
            }
        }
    }

}
