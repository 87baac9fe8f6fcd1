/*
 * Runs on the UI thread after a failed download: deletes any partly written file, shows the error
 * text after a fixed failure label, and closes the activity.
 */
package com.renvirio.android;

import com.renvirio.android.util.MessageHelper;

class HandleDownloadError implements Runnable {
	final FileDownloadCallback owner;
	private final String errorMessage;

	HandleDownloadError(FileDownloadCallback callback, String s) {
		owner = callback;
		errorMessage = s;
	}

	public void run() {
		// owner.owner.owner is the ShowNormalFileActivity; a null or absent file is skipped.
		if (owner.owner.owner.file != null && owner.owner.owner.file.exists()) {
			owner.owner.owner.file.delete();
		}
		MessageHelper.getInstance().showMessage((new StringBuilder("下载文件失败: ")).append(errorMessage).toString());
		owner.owner.owner.finish();
	}
}
