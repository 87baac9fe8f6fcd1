/*
 * Item click handler that opens the detail screen for the tapped blog from the blog list
 * fragment's activity.
 */
package com.renvirio.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class BlogListItemClickListener implements
		AdapterView.OnItemClickListener {
	final BlogListFragment blogListFragment;

	BlogListItemClickListener(BlogListFragment blogListFragment){
		this.blogListFragment = blogListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is one below the list position, so a tap at position 3 opens blog 2,
		// and position 0 would ask for index -1.
		AppUtils.openBlogDetail(blogListFragment
				.getActivity(), blogListFragment.adapter
				.getBlog(position - 1));
	}
}
