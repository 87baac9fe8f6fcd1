/*
 * On click, asks the owning ProfileHeaderView to open its fan list.
 */
package com.renvirio.android.view;

import android.view.View;

class ProfileFansClickListener implements View.OnClickListener {

	final ProfileHeaderView view;

	ProfileFansClickListener(ProfileHeaderView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		view.openFanList();
	}
}
