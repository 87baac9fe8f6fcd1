package com.renvirio.android;

/**
 * Runnable that writes the download percentage into the progress dialog.
 */
class ImageProgressUpdate implements Runnable {
	final BigImageDownloadCallback owner;
	private final int percent;

	ImageProgressUpdate(BigImageDownloadCallback callback, int i) {
		owner = callback;
		percent = i;
	}

	public void run() {
		// The percent is shown as given, with no clamping to 0..100.
		owner.owner.progressDialog.setMessage((new StringBuilder("下载图片: ")).append(percent).append("%").toString());
	}
}
