/*
 * Item click handler that opens the detail screen for the tapped blog from the selection list
 * fragment's activity.
 */
package com.renvirio.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class BlogSelectItemClickListener implements AdapterView.OnItemClickListener {
	final BlogSelectListFragment blogSelectListFragment;

	BlogSelectItemClickListener(BlogSelectListFragment blogSelectListFragment){
		this.blogSelectListFragment = blogSelectListFragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// Here the list position is used directly as the adapter index, so position 0 opens the
		// first blog, unlike the blog list handler, which subtracts one.
		AppUtils.openBlogDetail(blogSelectListFragment
				.getActivity(), blogSelectListFragment.adapter
				.getBlog(position));
	}
}
