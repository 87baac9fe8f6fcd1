/*
 * Gives composer items press feedback and fires an item when a touch is released inside it,
 * sharing one pressed flag on the popup with every item.
 */
package com.renvirio.android;

import android.view.MotionEvent;
import android.view.View;

import com.renvirio.android.util.AnimationHelper;

class ComposerItemTouchListener implements View.OnTouchListener {
	final ComposerPopupBuilder composerPopup;

	ComposerItemTouchListener(ComposerPopupBuilder composerpopup) {
		composerPopup = composerpopup;
	}

	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Masking with 0xff drops the pointer index bits, so the cases match the plain action
		// codes.
		switch (motionEvent.getAction() & 0xff) {
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			view.startAnimation(AnimationHelper.pressAnimation());
			composerPopup.pressed = true;
			break;
		case MotionEvent.ACTION_UP:
			int j = (int) motionEvent.getX();
			int k = (int) motionEvent.getY();
			// Bounds are exclusive: on an item 200 wide, a release at x 150 fires it, while x 0 or
			// 200 does not.
			if (j > 0 && j < view.getWidth() && k > 0
					&& k < view.getHeight()) {
				composerPopup.animateItemOut(view);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int i = (int) motionEvent.getX();
			int l = (int) motionEvent.getY();
			if (i > 0 && i < view.getWidth() && l > 0
					&& l < view.getHeight()) {
				if(!composerPopup.pressed){
					view.startAnimation(AnimationHelper.pressAnimation());
					composerPopup.pressed = true;
				}
			} else if (composerPopup.pressed) {
				view.startAnimation(AnimationHelper.releaseAnimation());
				composerPopup.pressed = false;
			}
			break;
		}
		return false;
	}
}
