/*
 * Adapts a row-level select event to the PoiSelectView listener reached through the adapter,
 * dropping the row view and ignoring the event when no listener is set.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.Poi;

class PoiTipSelectBridge implements PoiTipSelectListener {

	final PoiSelectAdapter adapter;

	PoiTipSelectBridge(PoiSelectAdapter poiSelectAdapter) {
		adapter = poiSelectAdapter;
	}

	@Override
	public void onPoiSelected(PoiTipView poiTipView, Poi poi) {
		if (adapter.container.listener != null) {
			adapter.container.listener.onPoiSelected(poi);
		}
	}
}
