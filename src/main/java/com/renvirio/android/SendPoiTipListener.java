/*
 * Removes a selected POI tip from the composer's POIs and refreshes the tip view, hiding it once
 * none remain.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.model.Poi;
import com.renvirio.android.view.PoiTipSelectListener;
import com.renvirio.android.view.PoiTipView;

import java.util.List;

class SendPoiTipListener implements PoiTipSelectListener {

    final SendActivity activity;

    SendPoiTipListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSelected(PoiTipView view, Poi poi) {
        List<Poi> pois = activity.composer.getPois();
        // Removal relies on Poi.equals, and the list is written back with setPois so the composer
        // holds the updated list.
        pois.remove(poi);
        activity.composer.setPois(pois);

        // An empty list hides the view instead of showing nothing.
        if (pois.isEmpty()) {
            activity.poiTipsView.setVisibility(View.GONE);
        } else {
            activity.poiTipsView.setVisibility(View.VISIBLE);
            activity.poiTipsView.setPois(pois);
        }
    }

}
