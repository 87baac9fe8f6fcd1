/*
 * Turns a profile refresh request into notifyUpdate on the ProfileView.
 */
package com.renvirio.android.view;

class ProfileRefreshBridge implements ProfileActionCallback {

	final ProfileView view;

	ProfileRefreshBridge(ProfileView v) {
		view = v;
	}

	@Override
	public void onProfileRefresh() {
		view.notifyUpdate();
	}

}
