/*
 * After a group invitation message is saved, it refreshes the unread count. It also refreshes the
 * message list when tab 2 is selected, and calls GroupsActivity's onResume when that screen is the
 * top activity.
 */
package com.renvirio.android;

import com.renvirio.android.util.ActivityUtils;

class GroupInvitationRefreshTask implements Runnable {

	private final GroupChangeListener parentListener;

	GroupInvitationRefreshTask(GroupChangeListener groupChangeListener) {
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
