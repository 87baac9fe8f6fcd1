/*
 * Forwards each loaded PoiList to the owning PoiListFragment's showPois, which displays whatever
 * results the load returned.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.model.PoiList;
import com.renvirio.android.task.PoiListListener;

class PoiListCallback implements PoiListListener {
    final PoiListFragment owner;

    PoiListCallback(PoiListFragment poiListFragment) {
        this.owner = poiListFragment;
    }

    @Override
    public void onPoisLoaded(PoiList results) {
        owner.showPois(results);
    }
}
