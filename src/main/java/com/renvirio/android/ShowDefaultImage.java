package com.renvirio.android;

/**
 * Runnable shown when the image download fails.
 */
class ShowDefaultImage implements Runnable {
	final BigImageDownloadCallback owner;

	ShowDefaultImage(BigImageDownloadCallback callback) {
		owner = callback;
	}

	public void run() {
		// Unlike LoadImageTask, this assumes the progress dialog is non-null.
		owner.owner.progressDialog.dismiss();
		owner.owner.imageView.setImageResource(owner.owner.defaultImageRes);
	}
}
