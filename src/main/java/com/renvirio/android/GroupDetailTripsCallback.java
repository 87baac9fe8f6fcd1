/*
 * Receives a loaded trip list. It hands the result, with the activity's list view, to
 * MessageHelper.handleListResult and does nothing else with it.
 */
package com.renvirio.android;

import com.renvirio.android.model.TripList;
import com.renvirio.android.task.TripListListener;
import com.renvirio.android.util.MessageHelper;

class GroupDetailTripsCallback implements TripListListener {

    final GroupDetailActivity activity;

    GroupDetailTripsCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTripsLoaded(TripList result) {
        MessageHelper.getInstance().handleListResult(activity.listView, result);
    }

}
