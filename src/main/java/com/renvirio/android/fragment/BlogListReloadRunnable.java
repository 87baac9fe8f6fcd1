/*
 * Runnable that starts a refresh on the blog list fragment's list view each time it runs; it holds
 * no other state.
 */
package com.renvirio.android.fragment;

class BlogListReloadRunnable implements Runnable {
	final BlogListFragment blogListFragment;

	BlogListReloadRunnable(BlogListFragment blogListFragment){
		this.blogListFragment = blogListFragment;
	}
	@Override
	public void run() {
		blogListFragment.listView.startRefresh();
	}
}
