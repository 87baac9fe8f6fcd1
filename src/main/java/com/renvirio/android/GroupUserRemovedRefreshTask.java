/*
 * After the user is removed from a group, it refreshes the unread count, the message list on tab 2
 * and GroupsActivity when that screen is on top.
 */
package com.renvirio.android;

import com.renvirio.android.util.ActivityUtils;
import com.renvirio.android.util.TripLog;

class GroupUserRemovedRefreshTask implements Runnable {

	private final GroupChangeListener parentListener;

	GroupUserRemovedRefreshTask(GroupChangeListener groupChangeListener) {
		parentListener = groupChangeListener;
	}

	@Override
	public void run() {
		// Any exception during these steps is caught and logged as a warning, so it does not leave
		// run; later steps are skipped.
		try {
			parentListener.activity.refreshUnreadCount();
			if (parentListener.activity.currentTab == 2) {
				parentListener.activity.getMessageListFragment().refresh();
			}
			if (ActivityUtils.getTopActivityName(parentListener.activity).equals(GroupsActivity.class.getName())) {
				GroupsActivity.currentInstance.onResume();
			}
		} catch (Exception e) {
			TripLog.warn("refresh exception " + e.getMessage());
		}
	}
}
