/*
 * Click handler that moves the blog fragment's shared pager to index 1, the page the pager adapter
 * fills with the chosen-blog list.
 */
package com.renvirio.android.fragment;

import android.view.View;

class BlogFragmentChosenTabClickListener implements View.OnClickListener {
	final BlogFragment blogFragment;

	BlogFragmentChosenTabClickListener(BlogFragment blogFragment){
		this.blogFragment = blogFragment;
	}

	@Override
	public void onClick(View v) {
		blogFragment.pager.setCurrentItem(1);
	}
}
