/*
 * Runnable that downloads from the given remote URL into ShowVideoActivity's localFilePath through
 * the supplied HttpFileManager, passing the configured app key, the parameter map and the caller's
 * callback. Since localFilePath is read inside run, the path in use is the one set at run time,
 * not at construction.
 */
package com.renvirio.android;

import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

class DownloadVideoTask implements Runnable {
	final ShowVideoActivity owner;
	private final HttpFileManager downloader;
	private final String remoteUrl;
	private final Map params;
	private final CloudOperationCallback callback;

	DownloadVideoTask(ShowVideoActivity activity, HttpFileManager fileManager,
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
