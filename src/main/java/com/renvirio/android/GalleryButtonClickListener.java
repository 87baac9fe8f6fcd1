/*
 * Click listener that ends the gallery activity through finishWithResult, on every click of its
 * view.
 */
package com.renvirio.android;

import android.view.View;

class GalleryButtonClickListener implements View.OnClickListener {
	final TGalleryActivity owner;

	GalleryButtonClickListener(TGalleryActivity activity) {
		super();
		owner = activity;
	}

	public void onClick(View v) {
		owner.finishWithResult();
	}
}
