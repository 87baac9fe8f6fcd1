/*
 * Shows blog comments in a list, one BlogCommentItemView per comment, drawn from the items held by
 * ListBaseAdapter. The two visibility flags are fixed at construction and handed to each new row
 * view. getView builds a view or reuses the one the list offers, then fills it from the comment at
 * that position.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.BlogComment;
import com.renvirio.android.view.BlogCommentItemView;

public class BlogCommentAdapter extends ListBaseAdapter<BlogComment> {

	private Context context;
	private boolean portraitVisible = true;
	private boolean blogVisible = true;

	public BlogCommentAdapter(Context context, boolean portraitVisible,
			boolean blogVisible) {
		this.context = context;
		this.portraitVisible = portraitVisible;
		this.blogVisible = blogVisible;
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

	public BlogComment getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BlogCommentItemView view = null;
		if (convertView == null) {
			view = new BlogCommentItemView(context);
			// The flags are set only when a row view is created; a recycled view keeps the
			// settings it got then, which match because the flags never change.
			view.setPortraitVisible(portraitVisible);
			view.setBlogVisible(blogVisible);
		} else {
			view = (BlogCommentItemView) convertView;
		}
		view.update(getItemAt(position));
		return view;
	}
}
