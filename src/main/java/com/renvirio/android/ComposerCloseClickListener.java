/*
 * The close button click starts the popup's animated close rather than dismissing the dialog at
 * once.
 */
package com.renvirio.android;

import android.view.View;

class ComposerCloseClickListener implements View.OnClickListener {
	final ComposerPopupBuilder composerPopup;

	ComposerCloseClickListener(ComposerPopupBuilder composerpopup) {
		composerPopup = composerpopup;
	}

	@Override
	public void onClick(View view) {
		composerPopup.startClose();
	}
}
