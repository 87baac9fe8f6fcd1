/*
 * Callback for TripPageTask; receives null when its request threw IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.TripList;

public interface TripPageListener {

    public void onTripPageLoaded(TripList result);

}
