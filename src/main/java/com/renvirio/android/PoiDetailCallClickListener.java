/*
 * Dials the phone number of the shown place through AppUtils.dialPhone, using the activity as the
 * context.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class PoiDetailCallClickListener implements View.OnClickListener {

	private final PoiDetailActivity activity;

	PoiDetailCallClickListener(PoiDetailActivity poiDetailActivity) {
		activity = poiDetailActivity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.dialPhone(activity, activity.poi.getTelephone());
	}
}
