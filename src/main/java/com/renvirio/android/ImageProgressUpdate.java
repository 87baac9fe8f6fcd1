/*
 * Posted on each progress event: sets the big-image progress dialog's message to a fixed label,
 * the percent, and a percent sign, so 40 ends with 40%.
 */
package com.renvirio.android;

class ImageProgressUpdate implements Runnable {
	final ShowBigImageOfflineCallback owner;
	private final int percent;

	ImageProgressUpdate(ShowBigImageOfflineCallback callback, int i) {
		owner = callback;
		percent = i;
	}

	public void run() {
		owner.image.progressDialog.setMessage((new StringBuilder("下载图片: ")).append(percent).append("%").toString());
	}
}
