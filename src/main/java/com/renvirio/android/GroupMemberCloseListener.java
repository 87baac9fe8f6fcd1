/*
 * Click handler that closes the group member list screen by finishing its activity.
 */
package com.renvirio.android;

import android.view.View;

class GroupMemberCloseListener implements View.OnClickListener
{
    final GroupMemberListActivity activity;

    GroupMemberCloseListener(GroupMemberListActivity memberListActivity)
    {
        activity = memberListActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
