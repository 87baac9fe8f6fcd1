/*
 * Confirm button on the place list: it calls the activity's openCitySelect.
 */
package com.renvirio.android;

import android.view.View;

class PoiListConfirmClickListener implements View.OnClickListener {

	private final PoiListActivity activity;

	PoiListConfirmClickListener(PoiListActivity poiListActivity) {
		activity = poiListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.openCitySelect();
	}
}
