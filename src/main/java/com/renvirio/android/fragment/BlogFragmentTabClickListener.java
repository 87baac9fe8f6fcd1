/*
 * Click handler that delegates to the owning blog fragment's selectTab; the clicked view is not
 * passed along.
 */
package com.renvirio.android.fragment;

import android.view.View;

class BlogFragmentTabClickListener implements View.OnClickListener {
	final BlogFragment blogFragment;

	BlogFragmentTabClickListener(BlogFragment blogFragment){
		this.blogFragment = blogFragment;
	}

	@Override
	public void onClick(View v) {
		blogFragment.selectTab();
	}
}
