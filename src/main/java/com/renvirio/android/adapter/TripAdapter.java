/*
 * Lists trips with one TripItemView per row. It builds a view only when the list has none to
 * recycle, then updates it from the trip at that position.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Trip;
import com.renvirio.android.view.TripItemView;

public class TripAdapter extends ListBaseAdapter<Trip> {

	private Context context;

	public TripAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// A list that was never set, or was set to null, counts as zero rows.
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
		// Ids equal positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TripItemView view = null;
		if (convertView == null) {
			view = new TripItemView(context);
		} else {
			view = (TripItemView) convertView;
		}
		view.update(getItemAt(position));
		return view;
	}
}
