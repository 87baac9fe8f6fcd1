package com.renvirio.android;

import android.util.DisplayMetrics;

import com.renvirio.android.util.BitmapDecoder;
import com.renvirio.android.util.ImageCache;

/**
 * Runnable that decodes the downloaded image at screen size and shows it, or the default image
 * when decoding fails.
 */
class LoadImageTask implements Runnable {
	final BigImageDownloadCallback owner;

	LoadImageTask(BigImageDownloadCallback callback) {
		owner = callback;
	}

	public void run() {
		DisplayMetrics metrics = new DisplayMetrics();
		owner.owner.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		// Height is doubled so tall images keep more detail; a 1080x1920 screen asks for a sample
		// fitting 1080x3840.
		owner.owner.bitmap = BitmapDecoder.decodeSampled(owner.owner.localFilePath, widthPixels, heightPixels * 2);
		if (owner.owner.bitmap == null) {
			owner.owner.imageView.setImageResource(owner.owner.defaultImageRes);
		} else {
			owner.owner.imageView.setImageBitmap(owner.owner.bitmap);
			// Only a successfully decoded bitmap is cached and marks the image as downloaded.
			ImageCache.getInstance().put(owner.owner.localFilePath, owner.owner.bitmap);
			owner.owner.isDownloaded = true;
		}
		// The dialog may be absent, so dismissal is guarded.
		if (owner.owner.progressDialog != null) {
			owner.owner.progressDialog.dismiss();
		}
	}
}
