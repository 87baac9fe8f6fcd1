/*
 * Tab 2 button: it selects tab 2 on every click, with no separate refresh when that tab is already
 * current.
 */
package com.renvirio.android;

import android.view.View;

class MainTabTwoClickListener implements View.OnClickListener {

	private final MainActivity activity;

	MainTabTwoClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		activity.selectTab(2);
	}
}
