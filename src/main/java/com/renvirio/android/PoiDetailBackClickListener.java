/*
 * Back button on the place detail screen: it closes the activity.
 */
package com.renvirio.android;

import android.view.View;

class PoiDetailBackClickListener implements View.OnClickListener {

	private final PoiDetailActivity activity;

	PoiDetailBackClickListener(PoiDetailActivity poiDetailActivity) {
		activity = poiDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
