/*
 * Dismisses the big-image progress dialog and shows the default image resource in its place.
 */
package com.renvirio.android;

class ShowDefaultImage implements Runnable {
	final ShowBigImageOfflineCallback owner;

	ShowDefaultImage(ShowBigImageOfflineCallback callback) {
		owner = callback;
	}

	public void run() {
		owner.image.progressDialog.dismiss();
		owner.image.imageView.setImageResource(owner.image.defaultImageRes);
	}
}
