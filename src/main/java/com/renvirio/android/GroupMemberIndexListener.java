/*
 * Page selection callback that asks the member list screen to load the members for the tab index
 * that was just selected.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class GroupMemberIndexListener implements PageSelectListener
{
    final GroupMemberListActivity activity;

    GroupMemberIndexListener(GroupMemberListActivity memberListActivity)
    {
        activity = memberListActivity;
    }

    @Override
    public void onPageSelected(int index)
    {
        activity.loadMembers(index);
    }
}
