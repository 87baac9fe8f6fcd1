/*
 * Feeds a list with PoiTipView rows for the parent PoiSelectView's pois, routing each row's select
 * event through PoiTipSelectBridge to the parent's listener.
 */
package com.renvirio.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvirio.android.model.Poi;
import com.renvirio.android.util.AppUtils;

class PoiSelectAdapter extends BaseAdapter {

	final PoiSelectView container;

	PoiSelectAdapter(PoiSelectView parent) {
		container = parent;
	}

	@Override
	public int getCount() {
		return container.pois == null ? 0 : container.pois.size();
	}

	@Override
	public Object getItem(int position) {
		return getPoi(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiTipView v;

		// This setup runs only for new rows; recycled rows keep it and just get a new Poi.
		if (convertView == null) {
			v = new PoiTipView(container.getContext());
			v.setClickable(false);
			v.setDeleteVisible(true);
			int screenWidth = AppUtils.getDisplayMetrics2(container
					.getContext()).widthPixels;
			// Thirds of the screen width left after 30dp and two 10dp spacings: for a 1080px
			// screen where dpToPx gives 90 and 30, (1080 - 90 - 60) / 3 = 310.
			int maxWidth = (screenWidth
					- AppUtils.dpToPx(container.getContext(), 30.0F) - 2
					* AppUtils.dpToPx(container.getContext(), 10.0F)) / 3;
			v.setMaxWidth(maxWidth);
			v.setOnPoiClickLisener(new PoiTipSelectBridge(PoiSelectAdapter.this));
		} else {
			v = (PoiTipView) convertView;
		}

		Poi poi = getPoi(position);
		v.setPoi(poi);

		return v;
	}

	public Poi getPoi(int position) {
		return (Poi) container.pois.get(position);
	}
}
