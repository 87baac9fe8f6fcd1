/*
 * Reacts to the offline image download for ShowBigImage and moves each outcome onto the UI thread.
 * Success posts a LoadImageTask, each progress value posts an ImageProgressUpdate, and failure
 * posts ShowDefaultImage.
 */
package com.renvirio.android;

import com.easemob.cloud.CloudOperationCallback;
import com.renvirio.android.util.TripLog;

import java.io.File;

/**
 * 获取離線圖片回調
 */
class ShowBigImageOfflineCallback implements CloudOperationCallback {

    final ShowBigImage image;

    ShowBigImageOfflineCallback(ShowBigImage image) {
        this.image = image;
    }

    @Override
    public void onSuccess(String result) {
        image.runOnUiThread(new LoadImageTask(this));
    }

    @Override
    public void onError(String msg) {
        TripLog.warn("offline file transfer error:" + msg);
        // On error, any file at localFilePath is deleted so a broken download is not left behind.
        File file = new File(image.localFilePath);
        if (file.exists()) {
            file.delete();
        }
        image.runOnUiThread(new ShowDefaultImage(this));
    }

    @Override
    public void onProgress(int progress) {
        // Progress is logged, then handed to the UI thread.
        TripLog.debug("Progress: " + progress);
        image.runOnUiThread(new ImageProgressUpdate(this, progress));
    }
}
