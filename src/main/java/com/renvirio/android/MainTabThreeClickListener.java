/*
 * Tab 3 button: it refreshes the profile view only when coming from another tab, before the
 * switch. It then selects tab 3 on every click.
 */
package com.renvirio.android;

import android.view.View;

class MainTabThreeClickListener implements View.OnClickListener {

	private final MainActivity activity;

	MainTabThreeClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.currentTab != 3) {
			activity.getProfileFragment().refreshProfileView();
		}
		activity.selectTab(3);
	}
}
