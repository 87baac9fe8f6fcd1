/*
 * Keeps the blog fragment's title bar in step with its pager: selecting a page highlights the
 * matching side of the title and clears the other.
 */
package com.renvirio.android.fragment;

import android.support.v4.view.ViewPager;

class BlogFragmentPageChangeListener implements ViewPager.OnPageChangeListener {
	final BlogFragment blogFragment;

	BlogFragmentPageChangeListener(BlogFragment blogFragment){
		this.blogFragment = blogFragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		// The pager adapter reports a count of 2, so only indexes 0 and 1 occur; any other index
		// would leave the title bar unchanged.
		if (pos == 0) {
			blogFragment.titleBar.setTitleLeftSelected(true);
			blogFragment.titleBar.setTitleRightSelected(false);
		} else if (pos == 1) {
			blogFragment.titleBar.setTitleLeftSelected(false);
			blogFragment.titleBar.setTitleRightSelected(true);
		}
	}
}
