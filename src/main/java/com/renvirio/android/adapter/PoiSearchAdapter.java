/*
 * Lists place search results below a single title row at position 0, so each place sits one
 * position past its index in the list. Two view types keep the title view apart from the place
 * views, so getView can cast a recycled view safely for that position.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Poi;
import com.renvirio.android.model.SearchResult.Type;
import com.renvirio.android.view.SearchPoiItemView;
import com.renvirio.android.view.SearchTitleItemView;

public class PoiSearchAdapter extends ListBaseAdapter<Poi> {

	private Context context;

	public PoiSearchAdapter(Context context) {
		this.context = context;
	}

	// 第一项为标题
	@Override
	public int getCount() {
		// An empty or unset list hides the title as well; 5 places give a count of 6.
		if (items == null || items.isEmpty()) {
			return 0;
		} else {
			return items.size() + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public Poi getItemAt(int position) {
		// Position 0 is the title and has no place; position 3 reads items.get(2).
		return position == 0 ? null : items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static final int ITEM_VIEW_TYPE_COUNT = 2;

	@Override
	public int getViewTypeCount() {
		return ITEM_VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the title and type 1 every place, which keeps recycled views matched to their
		// casts.
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			SearchTitleItemView view = null;
			if (convertView == null) {
				view = new SearchTitleItemView(context);
				convertView = view;
			} else {
				view = (SearchTitleItemView) convertView;
			}
			view.setType(Type.POI);
		} else {
			Poi poi = getItemAt(position);
			SearchPoiItemView view = null;
			if (convertView == null) {
				view = new SearchPoiItemView(context);
				convertView = view;
			} else {
				view = (SearchPoiItemView) convertView;
			}
			view.update(poi, position);
		}

		return convertView;
	}
}
