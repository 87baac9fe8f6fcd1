/*
 * Runnable that only calls updateHeader on its PullDownView.
 */
package com.renvirio.android.view;

class PullDownRefreshRunnable implements Runnable {

	final PullDownView view;

	PullDownRefreshRunnable(PullDownView v) {
		view = v;
	}

	@Override
	public void run() {
		view.updateHeader();

	}

}
