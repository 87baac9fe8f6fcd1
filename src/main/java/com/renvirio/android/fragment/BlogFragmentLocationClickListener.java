/*
 * Click handler that first records a location-click analytics event against the blog fragment's
 * activity, then asks the blog fragment to show its location.
 */
package com.renvirio.android.fragment;

import android.view.View;

import com.renvirio.android.util.AnalyticsEvents;

class BlogFragmentLocationClickListener implements View.OnClickListener {
	final BlogFragment blogFragment;

	BlogFragmentLocationClickListener(BlogFragment blogFragment){
		this.blogFragment = blogFragment;
	}

	@Override
	public void onClick(View v) {
		AnalyticsEvents.onLocationClick(blogFragment.getActivity());
		blogFragment.showLocation();
	}
}
