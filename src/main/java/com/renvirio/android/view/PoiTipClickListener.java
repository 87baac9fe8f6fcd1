/*
 * On click, passes the owning PoiTipView and its current Poi to that view's select listener, if
 * one is set.
 */
package com.renvirio.android.view;

import android.view.View;

class PoiTipClickListener implements View.OnClickListener {

	final PoiTipView view;

	PoiTipClickListener(PoiTipView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		if (view.clickListener != null) {
			view.clickListener.onPoiSelected(view, view.poi);
		}
	}

}
