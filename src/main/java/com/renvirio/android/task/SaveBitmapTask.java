/*
 * Writes a bitmap to a file path in the background through StorageUtils.saveBitmap. Then, on the
 * UI thread, it broadcasts a media scan of that path when the save succeeded. It reports the
 * outcome to a SaveBitmapCallback either way.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.renvirio.android.util.StorageUtils;

import java.io.File;

public class SaveBitmapTask extends AsyncTask<Void, Void, Boolean> {

	private Context context;

	private String path;

	private Bitmap bitmap;

	private SaveBitmapCallback callback;

	public SaveBitmapTask(Context context, String path, Bitmap bitmap,
			SaveBitmapCallback callback) {
		this.context = context;
		this.path = path;
		this.bitmap = bitmap;
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		final Boolean saved = saveBitmap(params);
		return saved;
	}

	protected Boolean saveBitmap(Void... params) {
		Boolean saved = false;
		// A null bitmap is reported as a failed save without touching storage.
		if (bitmap == null) {
			saved = false;
		} else {
			saved = StorageUtils.saveBitmap(context, path, bitmap);
		}
		return saved;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		deliverResult(result);
	}

	protected void deliverResult(Boolean result) {
		if (result) {
			// Let the media scanner pick up the saved file
			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(new File(path));
			intent.setData(uri);
			context.sendBroadcast(intent);
		}
		// The scan broadcast goes out before the callback, so the file has already been submitted
		// for indexing when the caller hears of success.
		if (callback != null) {
			callback.onSaved(result);
		}
	}
}
