/*
 * Load callback that hands each loaded blog list straight to the selection list fragment's
 * showBlogs, with no country or null checks of its own.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.model.BlogList;
import com.renvirio.android.task.BlogListListener;

class BlogSelectLoadCallback implements BlogListListener {
	final BlogSelectListFragment blogSelectListFragment;

	BlogSelectLoadCallback(BlogSelectListFragment blogSelectListFragment){
		this.blogSelectListFragment = blogSelectListFragment;
	}

	@Override
	public void onBlogListLoaded(BlogList blogList) {
		blogSelectListFragment.showBlogs(blogList);
	}

}
