/*
 * After a group is destroyed, it refreshes the unread count on the UI thread. It also refreshes
 * the message list when tab 2 is selected, and calls GroupsActivity's onResume when that screen is
 * on top.
 */
package com.renvirio.android;

import com.renvirio.android.util.ActivityUtils;

class GroupDestroyRefreshTask implements Runnable {

	private final GroupChangeListener parentListener;

	GroupDestroyRefreshTask(GroupChangeListener groupChangeListener) {
		parentListener = groupChangeListener;
	}

	@Override
	public void run() {
		parentListener.activity.refreshUnreadCount();
		if (parentListener.activity.currentTab == 2) {
			parentListener.activity.getMessageListFragment().refresh();
		}
		if (ActivityUtils.getTopActivityName(parentListener.activity).equals(GroupsActivity.class.getName())) {
			GroupsActivity.currentInstance.onResume();
		}
	}
}
