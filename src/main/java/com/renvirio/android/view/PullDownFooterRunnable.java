/*
 * Stops any animation on the state image and shows the footer drawable, or clears it when
 * showStateImage is off.
 */
package com.renvirio.android.view;

class PullDownFooterRunnable implements Runnable {

	final PullDownView view;

	PullDownFooterRunnable(PullDownView v) {
		view = v;
	}

	@Override
	public void run() {
		view.stateImage.clearAnimation();
		view.stateImage.setImageDrawable(view.showStateImage ? view.footerDrawable : null);

	}

}
