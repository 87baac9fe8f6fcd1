/*
 * On click, opens the detail screen for the Poi held by the owning PoiTipView, read at click time.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class PoiTipAvatarClickListener implements View.OnClickListener {

	final PoiTipView view;

	PoiTipAvatarClickListener(PoiTipView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openPoiDetail(view.getContext(), view.poi);
	}

}
