/*
 * Relays each download event to the ShowNormalFileActivity's UI thread by posting a Runnable:
 * success opens the file, progress updates the bar, errors go to HandleDownloadError. owner.owner
 * is that activity.
 */
package com.renvirio.android;

import com.easemob.cloud.CloudOperationCallback;

class FileDownloadCallback implements CloudOperationCallback {
	final DownloadFileTask owner;

	FileDownloadCallback(DownloadFileTask downloadFileTask) {
		owner = downloadFileTask;
	}

	public void onSuccess(String s) {
		owner.owner.runOnUiThread(new OpenDownloadedFile(this));
	}

	public void onProgress(int i) {
		owner.owner.runOnUiThread(new UpdateDownloadProgress(this, i));
	}

	public void onError(String s) {
		owner.owner.runOnUiThread(new HandleDownloadError(this, s));
	}
}
