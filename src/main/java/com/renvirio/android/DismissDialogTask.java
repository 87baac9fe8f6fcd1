/*
 * Dismisses the composer popup reached through the animation listener, which clears its dialog for
 * rebuilding.
 */
package com.renvirio.android;

class DismissDialogTask implements Runnable {
	final DismissAnimationListener listener;

	DismissDialogTask(DismissAnimationListener dismissAnimationListener) {
		listener = dismissAnimationListener;
	}

	public void run() {
		listener.composerPopup.dismiss();
	}
}
