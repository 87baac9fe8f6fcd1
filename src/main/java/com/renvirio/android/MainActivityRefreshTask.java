/*
 * Refreshes the unread count and, when tab 2 is selected and the message list fragment exists,
 * refreshes that list too.
 */
package com.renvirio.android;

class MainActivityRefreshTask implements Runnable {

	private final MainActivity activity;

	MainActivityRefreshTask(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void run() {
		activity.refreshUnreadCount();
		if (activity.currentTab == 2 && activity.getMessageListFragment() != null) {
			activity.getMessageListFragment().refresh();
		}
	}
}
