/*
 * Keeps a list of UserInfo and gives each row a UserItemView. It creates a view only when no
 * recycled one is offered and refreshes it through update.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.UserInfo;
import com.renvirio.android.view.UserItemView;

/**
 * Lists users, one row each, drawn with UserItemView.
 */
public class UserAdapter extends ListBaseAdapter<UserInfo> {

	private Context context;

	public UserAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// A list that was never set, or was set to null, counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public UserInfo getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserItemView view = null;
		if (convertView == null) {
			view = new UserItemView(context);
		} else {
			view = (UserItemView) convertView;
		}
		view.update(getItemAt(position));
		return view;
	}
}
