/*
 * Click handler that asks the owning blog fragment to refresh, whichever view fired the click.
 */
package com.renvirio.android.fragment;

import android.view.View;

class BlogFragmentRefreshClickListener implements View.OnClickListener {
	final BlogFragment blogFragment;

	BlogFragmentRefreshClickListener(BlogFragment blogFragment){
		this.blogFragment = blogFragment;
	}

	@Override
	public void onClick(View v) {
		blogFragment.refresh();
	}
}
