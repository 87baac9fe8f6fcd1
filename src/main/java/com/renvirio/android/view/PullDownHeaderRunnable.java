/*
 * Stops any animation on the state image and shows the header drawable, or clears it when
 * showStateImage is off.
 */
package com.renvirio.android.view;

class PullDownHeaderRunnable implements Runnable {

	final PullDownView view;

	PullDownHeaderRunnable(PullDownView v) {
		view = v;
	}

	@Override
	public void run() {
		view.stateImage.clearAnimation();
		view.stateImage.setImageDrawable(view.showStateImage ? view.headerDrawable : null);
	}

}
