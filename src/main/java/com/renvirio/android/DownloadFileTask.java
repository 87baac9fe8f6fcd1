/*
 * Runnable that downloads a file message's attachment from its remote URL to its local URL with
 * the SDK's HttpFileManager, built on the configured storage URL and passed the app key. Progress,
 * success and failure go to a FileDownloadCallback, which reaches the ShowNormalFileActivity
 * through this task's owner field.
 */
package com.renvirio.android;

import com.easemob.chat.EMChatConfig;
import com.easemob.chat.FileMessageBody;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

class DownloadFileTask implements Runnable {
	final ShowNormalFileActivity owner;
	private final FileMessageBody body;
	private final Map params;

	DownloadFileTask(ShowNormalFileActivity activity, FileMessageBody messageBody, Map map) {
		owner = activity;
		body = messageBody;
		params = map;
	}

	public void run() {
		HttpFileManager fileManager = new HttpFileManager(owner, EMChatConfig.getInstance().getStorageUrl());
		fileManager.downloadFile(body.getRemoteUrl(), body.getLocalUrl(), EMChatConfig.getInstance().APPKEY, params, new FileDownloadCallback(this));
	}
}
