/*
 * Renders ActionSheetItem entries from items as CategoryItemView rows, recycling views and setting
 * each row's category from the item at its position.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.dialog.ActionSheetItem;
import com.renvirio.android.view.CategoryItemView;

public class InfoAdapter extends ListBaseAdapter<ActionSheetItem> {

	private Context context;

	public InfoAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null items list means zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getInfo(position);
	}
	
	public ActionSheetItem getInfo(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryItemView categoryView;
		if(convertView == null) {
			// A view is created only when nothing is recycled. A recycled view is cast to
			// CategoryItemView, the only type in use.
			categoryView = new CategoryItemView(context);
		} else {
			categoryView = (CategoryItemView) convertView;
		}
		
		categoryView.setCategory(getInfo(position));
		
		return categoryView;
	}

}
