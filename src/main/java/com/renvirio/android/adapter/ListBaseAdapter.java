/*
 * Base for the list adapters here; it holds the shown items and lets callers choose whether
 * replacing them redraws the list at once.
 */
package com.renvirio.android.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListBaseAdapter<M> extends BaseAdapter {

	protected List<M> items;

	public void setItems(List<M> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void setItemsWithRefresh(List<M> items, boolean forceRefresh) {
		this.items = items;
		// With false, the list keeps showing old rows until notifyDataSetChanged is called.
		if (forceRefresh) {
			notifyDataSetChanged();
		}
	}

}
