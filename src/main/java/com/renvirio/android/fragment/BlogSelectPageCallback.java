/*
 * Page-selection callback that asks the selection list fragment to load the page that begins at
 * the given start offset, with no other logic.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.view.PageSelectListener;

class BlogSelectPageCallback implements PageSelectListener {
	final BlogSelectListFragment blogSelectListFragment;

	BlogSelectPageCallback(BlogSelectListFragment blogSelectListFragment){
		this.blogSelectListFragment = blogSelectListFragment;
	}

	@Override
	public void onPageSelected(int start) {
		blogSelectListFragment.loadPage(start);
	}

}
