/*
 * Links an item's animation end to the composer popup's handler, which runs the dismissal.
 */
package com.renvirio.android;

import android.view.animation.Animation;

/**
 * Listens to a chosen item's release animation; when it ends, the popup is dismissed.
 */
class DismissAnimationListener implements Animation.AnimationListener {
	final ComposerPopupBuilder composerPopup;

	DismissAnimationListener(ComposerPopupBuilder composerpopup) {
		composerPopup = composerpopup;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posting queues DismissDialogTask to run after this callback returns instead of
		// dismissing inside it.
		composerPopup.handler.post(new DismissDialogTask(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
