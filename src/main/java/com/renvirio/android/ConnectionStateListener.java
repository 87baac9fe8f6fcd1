/*
 * Receives connection events from the chat SDK and wraps each one in a Runnable posted through
 * runOnUiThread, so the view changes in those tasks run on the main activity's UI thread. The
 * disconnect error code is passed on unchanged.
 */
package com.renvirio.android;

import com.easemob.EMConnectionListener;

class ConnectionStateListener implements EMConnectionListener {

	final MainActivity activity;

	ConnectionStateListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onConnected() {
		activity.runOnUiThread(new ConnectedRefreshTask(this));
	}

	@Override
	public void onDisconnected(int errorCode) {
		activity.runOnUiThread(new DisconnectedRefreshTask(this, errorCode));
	}
}
