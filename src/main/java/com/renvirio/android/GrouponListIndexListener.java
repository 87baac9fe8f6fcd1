/*
 * Page selection callback that asks the groupon list screen to load the groupons for the tab index
 * that was just selected.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class GrouponListIndexListener implements PageSelectListener
{
    final GrouponListActivity activity;

    GrouponListIndexListener(GrouponListActivity grouponListActivity)
    {
        activity = grouponListActivity;
    }

    @Override
    public void onPageSelected(int index)
    {
        activity.loadGroupons(index);
    }
}
