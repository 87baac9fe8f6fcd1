/*
 * Runnable that starts a download with a prebuilt HttpFileManager, from the given remote URL to
 * the ShowBigImage activity's localFilePath, passing the app key, the given parameters and the
 * caller's callback. The local path is read when run executes, not when the task is built, so
 * later changes to it still take effect.
 */
package com.renvirio.android;

import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

class DownloadImageTask implements Runnable {
	final ShowBigImage owner;
	private final HttpFileManager downloader;
	private final String remoteUrl;
	private final Map params;
	private final CloudOperationCallback callback;

	DownloadImageTask(ShowBigImage activity, HttpFileManager fileManager,
			String s, Map map, CloudOperationCallback operationCallback) {
		owner = activity;
		downloader = fileManager;
		remoteUrl = s;
		params = map;
		callback = operationCallback;
	}

	public void run() {
		downloader.downloadFile(remoteUrl, owner.localFilePath, EMChatConfig.getInstance().APPKEY, params, callback);
	}
}
