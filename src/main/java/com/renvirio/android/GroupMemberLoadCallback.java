/*
 * Receives a loaded member list and hands it, together with the screen's list view, to
 * MessageHelper.showList for display.
 */
package com.renvirio.android;

import com.renvirio.android.model.GroupMemberList;
import com.renvirio.android.task.GroupMemberListener;
import com.renvirio.android.util.MessageHelper;

class GroupMemberLoadCallback implements GroupMemberListener
{
    final GroupMemberListActivity activity;

    GroupMemberLoadCallback(GroupMemberListActivity memberListActivity)
    {
        activity = memberListActivity;
    }

    @Override
    public void onGroupMembersLoaded(GroupMemberList result)
    {
        MessageHelper.getInstance().showList(activity.listView, result);
    }
}
