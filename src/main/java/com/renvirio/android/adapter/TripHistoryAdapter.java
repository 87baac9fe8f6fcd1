/*
 * Lists past trips, one TripHistoryItemView per row. It creates a view only when no recycled one
 * is offered and fills it through setTrip.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Trip;
import com.renvirio.android.view.TripHistoryItemView;

public class TripHistoryAdapter extends ListBaseAdapter<Trip> {

	private Context context;

	public TripHistoryAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// A list that was never set, or was set to null, gives zero rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public Trip getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions and shift when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TripHistoryItemView view = null;
		if (convertView == null) {
			view = new TripHistoryItemView(context);
		} else {
			view = (TripHistoryItemView) convertView;
		}
		view.setTrip(getItemAt(position));
		return view;
	}
}
