/*
 * Click listener that calls the gallery activity's cancelAndFinish on every click of its view.
 */
package com.renvirio.android;

import android.view.View;

class GalleryActionClickListener implements View.OnClickListener {
	final TGalleryActivity owner;

	GalleryActionClickListener(TGalleryActivity activity) {
		super();
		owner = activity;
	}

	public void onClick(View v) {
		owner.cancelAndFinish();
	}
}
