/*
 * Click handler that calls the blog list fragment's openSearch on every click, ignoring the
 * clicked view.
 */
package com.renvirio.android.fragment;

import android.view.View;

class BlogListClickListener implements View.OnClickListener {
	final BlogListFragment blogListFragment;

	BlogListClickListener(BlogListFragment blogListFragment){
		this.blogListFragment = blogListFragment;
	}

	@Override
	public void onClick(View v) {
		blogListFragment.openSearch();
	}
}
