/*
 * On click, asks the owning ProfileHeaderView to open its friend list.
 */
package com.renvirio.android.view;

import android.view.View;

class ProfileMenuClickListener implements View.OnClickListener {

	final ProfileHeaderView view;

	ProfileMenuClickListener(ProfileHeaderView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		view.openFriendList();
	}
}
