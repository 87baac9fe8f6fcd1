/*
 * Stores the group from a loaded group-info result on the chat activity. A null result, or a
 * result without a group, leaves activity.group as it was.
 */
package com.renvirio.android;

import com.renvirio.android.model.Group;
import com.renvirio.android.model.GroupInfoResult;
import com.renvirio.android.task.GroupInfoListener;

class GroupInfoCallback implements GroupInfoListener {

    final ChatActivity activity;

    GroupInfoCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupInfoLoaded(GroupInfoResult result) {
        if (result != null) {
            Group group = result.getGroup();
            if (group != null) {
                activity.group = group;
            }
        }
    }

}
