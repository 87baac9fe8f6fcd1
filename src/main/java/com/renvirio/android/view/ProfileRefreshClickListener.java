/*
 * On click, asks the owning ProfileHeaderView to run its onRefresh.
 */
package com.renvirio.android.view;

import android.view.View;

class ProfileRefreshClickListener implements View.OnClickListener {

	final ProfileHeaderView view;

	ProfileRefreshClickListener(ProfileHeaderView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		view.onRefresh();
	}
}
