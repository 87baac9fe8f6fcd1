/*
 * Runs on the UI thread after the video downloads: hides the loading view, resets the progress
 * bar, asks the system to view the local file as video/mp4 through an ACTION_VIEW intent, then
 * closes ShowVideoActivity.
 */
package com.renvirio.android;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class OpenVideoPlayer implements Runnable {
	final VideoDownloadCallback owner;

	OpenVideoPlayer(VideoDownloadCallback callback) {
		owner = callback;
	}

	public void run() {
		owner.owner.loadingView.setVisibility(View.GONE);
		owner.owner.progressBar.setProgress(0);
		Intent intent = new Intent("android.intent.action.VIEW");
		File file = new File(owner.owner.localFilePath);
		intent.setDataAndType(Uri.fromFile(file), "video/mp4");
		owner.owner.startActivity(intent);
		owner.owner.finish();
	}
}
