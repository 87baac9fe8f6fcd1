/*
 * Receives a loaded groupon list and hands it, together with the screen's list view, to
 * MessageHelper.showList.
 */
package com.renvirio.android;

import com.renvirio.android.model.GrouponList;
import com.renvirio.android.task.GrouponListListener;
import com.renvirio.android.util.MessageHelper;

class GrouponListLoadCallback implements GrouponListListener
{
    final GrouponListActivity activity;

    GrouponListLoadCallback(GrouponListActivity grouponListActivity)
    {
        activity = grouponListActivity;
    }

    @Override
    public void onGrouponListLoaded(GrouponList result)
    {
        MessageHelper.getInstance().showList(activity.listView, result);
    }
}
