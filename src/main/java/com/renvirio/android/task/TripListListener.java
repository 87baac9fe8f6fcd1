/*
 * Callback for TripListTask; receives null when its request threw IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.TripList;

public interface TripListListener {

    public void onTripsLoaded(TripList list);

}
