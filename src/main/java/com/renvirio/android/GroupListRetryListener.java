/*
 * Click handler that opens the country picker on the group list screen.
 */
package com.renvirio.android;

import android.view.View;

class GroupListRetryListener implements View.OnClickListener
{
    final GroupListActivity activity;

    GroupListRetryListener(GroupListActivity groupListActivity)
    {
        activity = groupListActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openCountryPicker();
    }
}
