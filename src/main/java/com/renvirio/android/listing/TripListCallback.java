/*
 * Relays each trip page loaded by the page task to TripListController.showList, passing the
 * TripList unchanged.
 */
package com.renvirio.android.listing;

import com.renvirio.android.model.TripList;
import com.renvirio.android.task.TripPageListener;

class TripListCallback implements TripPageListener {

    final TripListController controller;

    TripListCallback(TripListController controller) {
        this.controller = controller;
    }

    @Override
    public void onTripPageLoaded(TripList list) {
        controller.showList(list);
    }

}
