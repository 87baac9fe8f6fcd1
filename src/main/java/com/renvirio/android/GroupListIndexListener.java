/*
 * Page selection callback that asks the group list screen to load the groups for the tab index
 * that was just selected.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class GroupListIndexListener implements PageSelectListener
{
    final GroupListActivity activity;

    GroupListIndexListener(GroupListActivity groupListActivity)
    {
        activity = groupListActivity;
    }

    @Override
    public void onPageSelected(int index)
    {
        activity.loadGroups(index);
    }
}
