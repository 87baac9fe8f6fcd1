/*
 * Lists blog search results below a single title row at position 0, so each blog sits one position
 * past its index in the list. Two view types keep the title view apart from the blog views, so
 * getView can cast a recycled view to the class that position expects.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Blog;
import com.renvirio.android.model.SearchResult.Type;
import com.renvirio.android.view.SearchBlogItemView;
import com.renvirio.android.view.SearchTitleItemView;

public class BlogSearchAdapter extends ListBaseAdapter<Blog> {

	private Context context;

	public BlogSearchAdapter(Context context) {
		this.context = context;
	}

	// 第一项为标题
	@Override
	public int getCount() {
		// With no results the title row is hidden too; otherwise 3 blogs give a count of 4.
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

	public Blog getItemAt(int position) {
		// Position 0 is the title and has no blog; position 2 reads items.get(1).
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
		// The title gets type 0 and every blog type 1, so the list only recycles a title view into
		// the title row.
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
			view.setType(Type.BLOG);
		} else {
			Blog blog = getItemAt(position);
			SearchBlogItemView view = null;
			if (convertView == null) {
				view = new SearchBlogItemView(context);
				convertView = view;
			} else {
				view = (SearchBlogItemView) convertView;
			}
			view.update(blog, position);
		}

		return convertView;
	}

}
