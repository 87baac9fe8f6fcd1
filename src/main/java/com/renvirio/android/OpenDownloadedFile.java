/*
 * On success, opens the downloaded file through the SDK's FileUtils from the activity, then closes
 * that activity.
 */
package com.renvirio.android;

import com.easemob.util.FileUtils;

class OpenDownloadedFile implements Runnable {
	final FileDownloadCallback owner;

	OpenDownloadedFile(FileDownloadCallback callback) {
		owner = callback;
	}

	public void run() {
		FileUtils.openFile(owner.owner.owner.file, owner.owner.owner);
		owner.owner.owner.finish();
	}
}
