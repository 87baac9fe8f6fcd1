/*
 * Keeps PoiListActivity's shared pois list, its selection bar and every tab fragment in step: a
 * selection edits that list and pushes it to the bar and to each fragment, and clearing returns a
 * copy of the list as the result and closes the screen.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;

import com.renvirio.android.fragment.PoiListFragment;
import com.renvirio.android.model.Poi;
import com.renvirio.android.view.PoiSelectListener;

import java.util.ArrayList;

/**
 * Keeps the picked POI list, the selection bar and every tab fragment in step.
 */
class PoiListSelectViewListener implements PoiSelectListener {

    /**
     * Works directly on the activity's pois, poiSelectView and fragments fields, so changes here
     * show up in the activity as well.
     */
    final PoiListActivity activity;

    PoiListSelectViewListener(PoiListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPoiSelected(Poi poi) {
        // Selecting a shown POI removes it from the picked list, then both views are refreshed
        // from that list.
        activity.pois.remove(poi);
        activity.poiSelectView.setPois(activity.pois);
        // Every fragment gets the list, not only the one on screen, so all the tabs agree.
        for (PoiListFragment fragment : activity.fragments) {
            fragment.updatePois(activity.pois);
        }
    }

    @Override
    public void onPoiCleared() {
        // Returns a fresh ArrayList copy, so later changes to activity.pois do not reach the
        // result.
        Intent intent = new Intent();
        ArrayList<Poi> pois = new ArrayList<Poi>();
        pois.addAll(activity.pois);
        intent.putParcelableArrayListExtra("pois", pois);
        // The result is set before finish, so the caller receives it.
        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }
}
