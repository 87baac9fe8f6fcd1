package com.renvirio.android;

/**
 * Thread that starts splash loading only if the activity has neither exited nor already started
 * loading.
 */
class SplashWaitThread extends Thread {
	final SplashActivity owner;

	SplashWaitThread(SplashActivity activity) {
		super();
		owner = activity;
	}

	public void run() {
		if (!owner.hasExited() && !owner.hasStarted()) {
			owner.startLoading();
		}
	}
}
