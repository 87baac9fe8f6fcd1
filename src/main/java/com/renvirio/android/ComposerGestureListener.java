/*
 * Turns gestures on the composer's root view into closing: a single tap starts the animated close,
 * and the other callbacks leave gestures unhandled.
 */
package com.renvirio.android;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ComposerGestureListener implements GestureDetector.OnGestureListener {

	final ComposerPopupBuilder composerPopup;

	ComposerGestureListener(ComposerPopupBuilder composerpopup) {
		composerPopup = composerpopup;
	}

	@Override
	public boolean onDown(MotionEvent event) {

		// Claiming the down event keeps the rest of the gesture flowing to the detector, which
		// single-tap detection needs.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (((e1.getX() - e2.getX() > 20)
				&& (Math.abs(velocityX) > 60))
				|| (e2.getX() - e1.getX() > 20)
				&& (Math.abs(velocityX) > 60));
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		composerPopup.startClose();
		return true;
	}
}
