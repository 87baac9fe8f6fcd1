/*
 * Receives a loaded group list and shows it in the screen's list view through MessageHelper.
 */
package com.renvirio.android;

import com.renvirio.android.model.GroupList;
import com.renvirio.android.task.GroupListListener;
import com.renvirio.android.util.MessageHelper;

class GroupListLoadCallback implements GroupListListener
{
    final GroupListActivity activity;

    private final int       listType;

    GroupListLoadCallback(GroupListActivity groupListActivity, int type)
    {
        activity = groupListActivity;
        listType = type;
    }

    @Override
    public void onGroupListLoaded(GroupList result)
    {
        MessageHelper.getInstance().showList(activity.listView, result);

        // Only list type 1 copies trips into the activity; a null result leaves the previous trips
        // in place.
        if (listType == 1 && result != null)
        {
            activity.trips = result.getTrips();
        }
    }
}
