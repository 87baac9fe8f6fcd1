/*
 * Click handler that forwards every click to the owning blog fragment's openComposer method; the
 * clicked view is not used.
 */
package com.renvirio.android.fragment;

import android.view.View;

class BlogFragmentComposeClickListener implements View.OnClickListener {
	final BlogFragment blogFragment;

	BlogFragmentComposeClickListener(BlogFragment blogFragment){
		this.blogFragment = blogFragment;
	}

	@Override
	public void onClick(View v) {
		blogFragment.openComposer();
	}
}
