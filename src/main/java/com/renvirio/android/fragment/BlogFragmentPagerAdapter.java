/*
 * Supplies the blog fragment's pager with two pages: a blog list at index 0 and a chosen-blog list
 * at index 1. Each page fragment is created lazily and then cached on the owning blog fragment, so
 * repeated requests for the same index return the same instance.
 */
package com.renvirio.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class BlogFragmentPagerAdapter extends FragmentStatePagerAdapter {
	final BlogFragment blogFragment;

	public BlogFragmentPagerAdapter(BlogFragment blogFragment,
			FragmentManager fm) {
		super(fm);

		this.blogFragment = blogFragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int pos) {
		Fragment fragment = null;
		switch (pos) {
		case 0:
			if (blogFragment.blogListFragment == null) {
				blogFragment.blogListFragment = new BlogListFragment();
			}
			fragment = blogFragment.blogListFragment;
			break;
		case 1:
			if (blogFragment.chosenBlogListFragment == null) {
				blogFragment.chosenBlogListFragment = new ChosenBlogListFragment();
			}
			fragment = blogFragment.chosenBlogListFragment;
			break;
		// Not reached while getCount returns 2; an index outside 0 and 1 would make this method
		// return null.
		default:
			break;
		}
		return fragment;
	}
}
