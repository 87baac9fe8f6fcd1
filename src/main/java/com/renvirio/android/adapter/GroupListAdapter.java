/*
 * Wraps ArrayAdapter's group list with a search row on top and a fixed info row at the bottom.
 * Typing in the search row filters the adapter through ArrayAdapter's filter, which changes
 * super.getCount and so moves the footer. Group rows read their item one position back.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.renvirio.android.R;

import java.util.List;

public class GroupListAdapter extends ArrayAdapter<EMGroup> {

    /**
     * Loaded once in the constructor from string resources.
     */
    private String footerText;
	private LayoutInflater inflater;

	public GroupListAdapter(Context context, int resource,
			List<EMGroup> objects) {
		super(context, resource, objects);
		inflater = LayoutInflater.from(context);
		footerText = context.getResources().getString(R.string.is_the_group_chat);
		
		
	}

	@Override
	public int getViewTypeCount() {
		// One view type each for the search row, the footer and group rows, so a recycled view
		// matches the layout being filled.
		return 3;
	}

	// Position 0 is the search header, the last position the footer, the rest are groups.
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else if (position == getCount() - 1) {
			return 1;
		} else {
			return 2;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    if(getItemViewType(position) == 0) {
            boolean newSearchRow = convertView == null;
            if (newSearchRow) {
                convertView = inflater.inflate(R.layout.item_group_search, null);
            }
            EditText searchText = (EditText) convertView
                    .findViewById(R.id.et_search);
            ImageButton clearSearch = (ImageButton) convertView
                    .findViewById(R.id.ib_clear);
            
            // The watcher and click listener are added once, when the search row view is
            // inflated, and kept when its view is recycled.
            if (newSearchRow) {
                searchText.addTextChangedListener(new SearchTextWatcher(this, clearSearch));
                clearSearch.setOnClickListener(new ClearTextClickListener(this, searchText));
            }
        } else if (getItemViewType(position) == 1) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_group_info, null);
            }
            // The footer always shows the same icon and text, and no item is read for it.
            ImageView iconView = (ImageView) convertView
                    .findViewById(R.id.iv_icon);
            TextView nameView = (TextView) convertView
                    .findViewById(R.id.tv_name);

            iconView.setImageResource(R.drawable.group_icon);
            nameView.setText(footerText);
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_group, null);
            }
            TextView nameView = (TextView) convertView
                    .findViewById(R.id.tv_name);
            // Group rows start at position 1, so position 1 reads item 0.
            EMGroup group = getItem(position - 1);
            nameView.setText(group.getGroupName());
        }
		return convertView;
	}

	@Override
	public int getCount() {
		// Adds the search and footer rows: three groups give five rows. With no groups, position 0
		// is the search row and position 1 is the footer.
		return super.getCount() + 2;
	}

}
