/*
 * Animates the pull-down header by a given offset, reposting itself each frame to move it by the
 * step since the last frame.
 */
package com.renvirio.android.view;

import android.widget.Scroller;

class PullDownScroller implements Runnable {

	final PullDownView view;

	private Scroller scroller;
	private int offset;

	public PullDownScroller(PullDownView v) {
		view = v;
		scroller = new Scroller(view.getContext().getApplicationContext());
	}

	private void stopScroll() {
		view.removeCallbacks(this);
	}

	public void startScroll(int mOffset, int duration) {
		// Zero becomes -1, so the scroll still moves one pixel.
		if (mOffset == 0) {
			mOffset--;
		}

		stopScroll();

		offset = 0;
		scroller.startScroll(0, 0, -mOffset, 0, duration);

		view.scrolling = true;
		view.post(this);
	}

	@Override
	public void run() {
		Scroller mScroller = this.scroller;
		boolean more = mScroller.computeScrollOffset();

		int y = mScroller.getCurrX();

		// For offset 100 the scroller runs from 0 to -100; steps such as 30 then 70 sum to 100.
		int delta = offset - y;
		view.moveHeader(delta, false);
		view.updateHeader();
		if (more) {
			offset = y;
			view.post(this);
		} else {
			view.scrolling = false;
			view.removeCallbacks(this);
		}
	}
}
