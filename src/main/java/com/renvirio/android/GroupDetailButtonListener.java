/*
 * Opens trip selection when GroupDetailActivity holds at least one trip. When trips is null or
 * empty it opens the add-trip flow instead.
 */
package com.renvirio.android;

import android.view.View;

class GroupDetailButtonListener implements View.OnClickListener {

    final GroupDetailActivity activity;

    GroupDetailButtonListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.trips != null && !activity.trips.isEmpty()) {
            activity.openSelectTrip();
        } else {
            activity.openAddTrip();
        }
    }

}
