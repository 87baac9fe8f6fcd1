/*
 * Runnable that moves StartActivity on to the main activity through enterMainActivity.
 */
package com.renvirio.android;

class StartNavigationRunnable implements Runnable {
	final StartActivity owner;

	StartNavigationRunnable(StartActivity activity) {
		owner = activity;
	}

	public void run() {
		owner.enterMainActivity();
	}
}
