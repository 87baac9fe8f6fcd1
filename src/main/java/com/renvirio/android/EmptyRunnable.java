/*
 * Runnable whose run does nothing; VideoDownloadCallback posts it to the UI thread after an error.
 */
package com.renvirio.android;

class EmptyRunnable implements Runnable {
	final VideoDownloadCallback owner;

	EmptyRunnable(VideoDownloadCallback callback) {
		owner = callback;
	}

	public void run() {
	}
}
