/*
 * Opens the web address of the shown place through AppUtils.openUrl, using the activity as the
 * context.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class PoiDetailWebClickListener implements View.OnClickListener {

	private final PoiDetailActivity activity;

	PoiDetailWebClickListener(PoiDetailActivity poiDetailActivity) {
		activity = poiDetailActivity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openUrl(activity, activity.poi.getUrl());
	}
}
