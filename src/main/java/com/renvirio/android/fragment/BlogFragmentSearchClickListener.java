/*
 * Click handler whose every click is forwarded to the owning blog fragment's openComposer method;
 * the view argument is unused.
 */
package com.renvirio.android.fragment;

import android.view.View;

class BlogFragmentSearchClickListener implements View.OnClickListener {
	final BlogFragment blogFragment;

	BlogFragmentSearchClickListener(BlogFragment blogFragment){
		this.blogFragment = blogFragment;
	}

	@Override
	public void onClick(View v) {
		blogFragment.openComposer();
	}
}
