/*
 * Second step of startClose, run 100 ms later: hides the close button, then animates the page out.
 */
package com.renvirio.android;

class HideComposerTask implements Runnable {
	final ComposerPopupBuilder composerPopup;

	HideComposerTask(ComposerPopupBuilder composerpopup) {
		composerPopup = composerpopup;
	}

	@Override
	public void run() {
		composerPopup.hideCloseButton();
		composerPopup.hidePageView();
	}
}
