/*
 * Applies a loaded group-info result to GroupDetailActivity. It clears the loading flag, stores
 * the trips, group and both ids, then redraws. A null result only clears the flag.
 */
package com.renvirio.android;

import com.renvirio.android.model.Group;
import com.renvirio.android.model.GroupInfoResult;
import com.renvirio.android.task.GroupInfoListener;

class GroupDetailInfoCallback implements GroupInfoListener {

    final GroupDetailActivity activity;

    private final int position;

    GroupDetailInfoCallback(GroupDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onGroupInfoLoaded(GroupInfoResult result) {
        activity.loading = false;

        if (result != null) {
            Group group = result.getGroup();
            // Trips are replaced even when the result carries no group.
            activity.trips = result.getTrips();

            if (group != null) {
                // loadTripsFor runs only on the first load, while the activity has no group yet,
                // using the position given at construction. Later results just replace the group.
                if (activity.group == null) {
                    activity.loadTripsFor(group, position);
                }

                activity.group = group;
                activity.groupId = group.getId();
                activity.groupGroupId = group.getGroupid();
            }

            activity.refreshView();
        }
    }

}
