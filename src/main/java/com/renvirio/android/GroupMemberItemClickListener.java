/*
 * Opens the profile of the tapped member: it takes the adapter's member at that position and
 * passes its user info, along with the screen, to AppUtils.openProfile.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class GroupMemberItemClickListener implements AdapterView.OnItemClickListener
{
    final GroupMemberListActivity activity;

    GroupMemberItemClickListener(GroupMemberListActivity memberListActivity)
    {
        activity = memberListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        AppUtils.openProfile(activity, activity.adapter.getGroupMember(position).getUserInfo());
    }
}
