/*
 * Click handler that ignores the clicked view and asks the owning blog fragment to open its
 * composer on every click.
 */
package com.renvirio.android.fragment;

import android.view.View;

class BlogFragmentEditClickListener implements View.OnClickListener {
	final BlogFragment blogFragment;

	BlogFragmentEditClickListener(BlogFragment blogFragment){
		this.blogFragment = blogFragment;
	}

	@Override
	public void onClick(View v) {
		blogFragment.openComposer();
	}
}
