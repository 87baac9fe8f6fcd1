/*
 * Delivers a composer item tap to the popup's callback with the item's id as position, doing
 * nothing when no callback is set.
 */
package com.renvirio.android;

import android.view.View;

class ComposerItemClickTask implements Runnable {
	final ComposerPopupBuilder composerPopup;
	private final View itemView;

	ComposerItemClickTask(ComposerPopupBuilder composerpopup, View view) {
		composerPopup = composerpopup;
		itemView = view;
	}

	public void run() {
		if (composerPopup.callback != null) {
			composerPopup.callback.onItemClick(itemView, itemView.getId());
		}
	}
}
