/*
 * Posted per progress event; sets ShowVideoActivity's progress bar to the value passed by the
 * download callback.
 */
package com.renvirio.android;

class UpdateVideoProgress implements Runnable {
	final VideoDownloadCallback owner;
	private final int progress;

	UpdateVideoProgress(VideoDownloadCallback callback, int i) {
		owner = callback;
		progress = i;
	}

	public void run() {
		owner.owner.progressBar.setProgress(progress);
	}
}
