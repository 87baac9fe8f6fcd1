/*
 * Ties the end of the popup items' hide animation to dismissing the composer popup.
 */
package com.renvirio.android;

import android.view.animation.Animation;

/**
 * Listens to the items' hide animation, the last step of closing; when it ends, the popup is
 * dismissed.
 */
class HideAnimationListener implements Animation.AnimationListener {
	final ComposerPopupBuilder composerPopup;

	HideAnimationListener(ComposerPopupBuilder composerpopup) {
		composerPopup = composerpopup;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Dismissing only when the animation ends lets it play out before the popup goes.
		composerPopup.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
