package com.renvirio.android.fragment;

import android.view.View;

/**
 * Publish button.
 */
class BlogFragmentPublishClickListener implements View.OnClickListener {
	final BlogFragment blogFragment;

	BlogFragmentPublishClickListener(BlogFragment blogFragment){
		this.blogFragment = blogFragment;
	}

	@Override
	public void onClick(View v) {
		blogFragment.publish();
	}
}
