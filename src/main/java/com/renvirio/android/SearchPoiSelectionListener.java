/*
 * Handles the selected-places strip. Tapping a place there drops it from the selection and
 * refreshes the strip and the list. The other callback returns the current selection to the caller
 * and closes the screen.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;

import com.renvirio.android.model.Poi;
import com.renvirio.android.view.PoiSelectListener;

import java.util.ArrayList;

class SearchPoiSelectionListener implements PoiSelectListener {

    final SearchPoiActivity activity;

    SearchPoiSelectionListener(SearchPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSelected(Poi p) {
        activity.pois.remove(p);
        activity.poiSelectView.setPois(activity.pois);
        activity.poiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiCleared() {
        Intent intent = new Intent();
        // Copied into an ArrayList because the parcelable list extra takes that type. It is
        // returned under the "pois" key.
        ArrayList<Poi> poiList = new ArrayList<Poi>();
        poiList.addAll(activity.pois);
        intent.putParcelableArrayListExtra("pois", poiList);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
