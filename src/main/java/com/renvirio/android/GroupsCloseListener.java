/*
 * Click handler that closes the chat groups screen by finishing its activity.
 */
package com.renvirio.android;

import android.view.View;

class GroupsCloseListener implements View.OnClickListener
{
    final GroupsActivity activity;

    GroupsCloseListener(GroupsActivity groupsActivity)
    {
        activity = groupsActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
