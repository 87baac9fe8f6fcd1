/*
 * Click handler that closes the group list screen by finishing its activity.
 */
package com.renvirio.android;

import android.view.View;

class GroupListCloseListener implements View.OnClickListener
{
    final GroupListActivity activity;

    GroupListCloseListener(GroupListActivity groupListActivity)
    {
        activity = groupListActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
