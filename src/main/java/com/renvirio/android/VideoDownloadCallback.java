/*
 * Handles a video download for ShowVideoActivity: success posts OpenVideoPlayer, progress is
 * logged and posted as a bar update, and on error the message is logged and the partial local file
 * deleted.
 */
package com.renvirio.android;

import com.easemob.cloud.CloudOperationCallback;
import com.renvirio.android.util.TripLog;

import java.io.File;

class VideoDownloadCallback implements CloudOperationCallback {
	final ShowVideoActivity owner;

	VideoDownloadCallback(ShowVideoActivity activity) {
		owner = activity;
	}

	public void onSuccess(String s) {
		owner.runOnUiThread(new OpenVideoPlayer(this));
	}

	public void onProgress(int i) {
		TripLog.debug((new StringBuilder("video progress:")).append(i).toString());
		owner.runOnUiThread(new UpdateVideoProgress(this, i));
	}

	public void onError(String s) {
		TripLog.warn((new StringBuilder("offline file transfer error:")).append(s).toString());
		// Deletion happens in onError itself, before anything is posted to the UI thread.
		File file = new File(owner.localFilePath);
		if (file.exists()) {
			file.delete();
		}
		// Only EmptyRunnable is posted here, so the UI does not change after an error.
		owner.runOnUiThread(new EmptyRunnable(this));
	}
}
