/*
 * Page-selection callback that loads blogs from the given start offset, passing true as the second
 * argument only while the fragment is not refreshing.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.view.PageSelectListener;

class BlogListPageCallback implements PageSelectListener {
	final BlogListFragment blogListFragment;

	BlogListPageCallback(BlogListFragment blogListFragment){
		this.blogListFragment = blogListFragment;
	}
	@Override
	public void onPageSelected(int start) {
		blogListFragment.loadBlogs(start, !blogListFragment.refreshing);
	}
}
