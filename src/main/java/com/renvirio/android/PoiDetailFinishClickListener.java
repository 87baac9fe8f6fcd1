/*
 * Click handler on the place detail screen that only closes the activity.
 */
package com.renvirio.android;

import android.view.View;

class PoiDetailFinishClickListener implements View.OnClickListener {

	private final PoiDetailActivity activity;

	PoiDetailFinishClickListener(PoiDetailActivity poiDetailActivity) {
		activity = poiDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
