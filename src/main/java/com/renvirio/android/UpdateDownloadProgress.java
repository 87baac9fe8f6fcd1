/*
 * Posted for each progress event; sets ShowNormalFileActivity's progress bar to the reported value
 * on the UI thread.
 */
package com.renvirio.android;

class UpdateDownloadProgress implements Runnable {
	final FileDownloadCallback owner;
	private final int progress;

	UpdateDownloadProgress(FileDownloadCallback callback, int i) {
		owner = callback;
		progress = i;
	}

	public void run() {
		owner.owner.owner.progressBar.setProgress(progress);
	}
}
