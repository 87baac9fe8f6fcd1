/*
 * On click, hands control to the owning ProfileHeaderView's onLoad; it holds no state of its own.
 */
package com.renvirio.android.view;

import android.view.View;

class ProfileLoadClickListener implements View.OnClickListener {

	final ProfileHeaderView view;

	ProfileLoadClickListener(ProfileHeaderView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		view.onLoad();
	}
}
