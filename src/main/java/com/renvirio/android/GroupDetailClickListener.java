/*
 * Opens GroupDetailActivity for the current chat, passing the activity's group object under
 * "group" and its id under "group_groupid".
 */
package com.renvirio.android;

import android.content.Intent;
import android.view.View;

class GroupDetailClickListener implements View.OnClickListener {

    final ChatActivity activity;

    GroupDetailClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GroupDetailActivity.class);
        intent.putExtra("group", activity.group);
        intent.putExtra("group_groupid", activity.groupId);

        activity.startActivity(intent);

    }

}
