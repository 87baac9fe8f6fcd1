/*
 * On click, opens the detail screen for the Poi held by the owning PoiView at that moment.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class PoiViewClickListener implements View.OnClickListener {

	final PoiView view;

	PoiViewClickListener(PoiView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openPoiDetail(view.getContext(), view.poi);
	}

}
