/*
 * Decodes the downloaded image at ShowBigImage's localFilePath, sized from the screen, and shows
 * it. On success the bitmap is cached under its path and isDownloaded is set; otherwise the
 * default image resource is shown. The progress dialog is dismissed in both cases when present.
 */
package com.renvirio.android;

import android.util.DisplayMetrics;

import com.renvirio.android.util.BitmapDecoder;
import com.renvirio.android.util.ImageCache;

class LoadImageTask implements Runnable {
	final ShowBigImageOfflineCallback owner;

	LoadImageTask(ShowBigImageOfflineCallback callback) {
		owner = callback;
	}

	public void run() {
		DisplayMetrics metrics = new DisplayMetrics();
		owner.image.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		// The height bound is twice the screen height, so a 1080x1920 screen passes 1080 and 3840.
		owner.image.bitmap = BitmapDecoder.decodeSampled(owner.image.localFilePath, widthPixels, heightPixels * 2);
		if (owner.image.bitmap == null) {
			owner.image.imageView.setImageResource(owner.image.defaultImageRes);
		} else {
			owner.image.imageView.setImageBitmap(owner.image.bitmap);
			ImageCache.getInstance().put(owner.image.localFilePath, owner.image.bitmap);
			owner.image.isDownloaded = true;
		}
		if (owner.image.progressDialog != null) {
			owner.image.progressDialog.dismiss();
		}
	}
}
