/*
 * Tab 1 button: from another tab it switches to tab 1. A tap while tab 1 is already selected
 * refreshes the blog fragment instead.
 */
package com.renvirio.android;

import android.view.View;

class MainTabOneClickListener implements View.OnClickListener {

	private final MainActivity activity;

	MainTabOneClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.currentTab != 1) {
			activity.selectTab(1);
			return;
		} else {
			activity.getBlogFragment().refresh();
			return;
		}
	}
}
