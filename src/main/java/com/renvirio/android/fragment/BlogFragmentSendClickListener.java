/*
 * Click handler that asks the owning blog fragment to publish on every click, making the same call
 * as the publish handler.
 */
package com.renvirio.android.fragment;

import android.view.View;

class BlogFragmentSendClickListener implements View.OnClickListener {
	final BlogFragment blogFragment;

	BlogFragmentSendClickListener(BlogFragment blogFragment){
		this.blogFragment = blogFragment;
	}

	@Override
	public void onClick(View v) {
		blogFragment.publish();
	}
}
