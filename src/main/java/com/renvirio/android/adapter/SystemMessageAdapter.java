/*
 * Lists system messages, one SystemMessageItemView per message. It reuses a row view when the list
 * offers one and fills it through setMessage.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.SystemMessage;
import com.renvirio.android.view.SystemMessageItemView;

public class SystemMessageAdapter extends ListBaseAdapter<SystemMessage> {

	private Context context;

	public SystemMessageAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as empty instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public SystemMessage getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are only positions, so they change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SystemMessageItemView view = null;
		if (convertView == null) {
			view = new SystemMessageItemView(context);
		} else {
			view = (SystemMessageItemView) convertView;
		}
		view.setMessage(getItemAt(position));
		return view;
	}
}
