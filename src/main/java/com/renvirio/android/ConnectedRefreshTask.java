/*
 * Runs on the UI thread once the chat connection is restored: it hides the message list's error
 * row, then refreshes that list.
 */
package com.renvirio.android;

import android.view.View;

class ConnectedRefreshTask implements Runnable {

	private final ConnectionStateListener parentListener;

	ConnectedRefreshTask(ConnectionStateListener connectionStateListener) {
		parentListener = connectionStateListener;
	}

	@Override
	public void run() {
		parentListener.activity.getMessageListFragment().errorItem.setVisibility(View.GONE);
		parentListener.activity.getMessageListFragment().refresh();
	}
}
