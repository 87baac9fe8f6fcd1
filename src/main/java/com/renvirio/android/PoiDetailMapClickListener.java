/*
 * Opens map directions to the shown place's latitude and longitude through
 * AppUtils.openMapDirections.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class PoiDetailMapClickListener implements View.OnClickListener {

	private final PoiDetailActivity activity;

	PoiDetailMapClickListener(PoiDetailActivity poiDetailActivity) {
		activity = poiDetailActivity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openMapDirections(activity, activity.poi.getLat(), activity.poi.getLng());
	}
}
