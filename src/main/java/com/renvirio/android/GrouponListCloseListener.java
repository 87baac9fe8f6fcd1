/*
 * Click handler that closes the groupon list screen by finishing its activity.
 */
package com.renvirio.android;

import android.view.View;

class GrouponListCloseListener implements View.OnClickListener
{
    final GrouponListActivity activity;

    GrouponListCloseListener(GrouponListActivity grouponListActivity)
    {
        activity = grouponListActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
