/*
 * Broadcast receiver that reloads the blog fragment on login or logout and updates its title and
 * pages when the stored country changes.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvirio.android.model.LoginUser;

class BlogFragmentReceiver extends BroadcastReceiver {
	final BlogFragment blogFragment;

	BlogFragmentReceiver(BlogFragment blogFragment){
		this.blogFragment = blogFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Login and logout take the same path: a full reload of the blog fragment.
		if ("login_success".equals(intent.getAction())) {
			blogFragment.reload();
		} else if ("logout_success".equals(intent
				.getAction())) {
			blogFragment.reload();
		} else if ("change_location".equals(intent
				.getAction())) {
			String currentLocation = blogFragment.titleBar.getLeftText();
			String location = LoginUser.getCountry(blogFragment.getActivity())
					.getCountryNameCn();
			// The pager is refreshed only when the stored country's name differs from the title's
			// left text, so a repeated broadcast for the same country changes nothing.
			if (!currentLocation.equals(location)) {
				blogFragment.titleBar.setLeftText(location);
				blogFragment.pagerAdapter.notifyDataSetChanged();
			}
		}
	}
}
