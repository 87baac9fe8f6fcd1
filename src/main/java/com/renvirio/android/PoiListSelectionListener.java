/*
 * Toggles a place in the activity's shared selection list when an item is tapped, capped at
 * maxCount. It then pushes the list to the selection view and to every list fragment.
 */
package com.renvirio.android;

import com.renvirio.android.fragment.PoiListFragment;
import com.renvirio.android.model.Poi;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.OnPoiItemSelectedListener;
import com.renvirio.android.view.PoiItemView;

class PoiListSelectionListener implements OnPoiItemSelectedListener {

	private final PoiListActivity activity;

	PoiListSelectionListener(PoiListActivity poiListActivity) {
		activity = poiListActivity;
	}

	@Override
	public void onPoiItemSelected(PoiItemView view, Poi poi) {
		// A checked item is always unchecked and removed, even when the limit has been reached.
		if (view.isChecked()) {
			view.setPoiChecked(false);
			activity.pois.remove(poi);
		} else if (activity.pois.size() < activity.maxCount) {
			view.setPoiChecked(true);
			// The contains check keeps duplicates out if the place is already in the list.
			if (!activity.pois.contains(poi))
				activity.pois.add(poi);
		} else {
			MessageHelper.getInstance().showMessage(activity.getString(R.string.max_poi_count_toast, activity.maxCount));
		}
		// Runs after every branch, including the limit case, so all views show the same list.
		activity.poiSelectView.setPois(activity.pois);
		PoiListFragment[] f = activity.fragments;
		for (PoiListFragment fragment : f) {
			fragment.updatePois(activity.pois);
		}

	}
}
