/*
 * Background task that loads all media through MediaScanner on a worker thread, then on the UI
 * thread replaces the gallery's mediaList with the result and refreshes the adapter with the
 * current selection.
 */
package com.renvirio.android;

import android.os.AsyncTask;

import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.util.MediaScanner;

import java.util.List;

class LoadMediaTask extends AsyncTask {
	final TGalleryActivity owner;

	LoadMediaTask(TGalleryActivity activity) {
		super();
		owner = activity;
	}

	protected Object doInBackground(Object params[]) {
		return loadGalleryMedia(params);
	}

	protected void onPostExecute(Object result) {
		showGalleryMedia((List) result);
	}

	protected List<MediaInfo> loadGalleryMedia(Object params[]) {
		return MediaScanner.loadAll(RenvirioApplication.instance);
	}

	protected void showGalleryMedia(List<MediaInfo> list) {
		// Clearing and refilling keeps the same list object that GalleryItemListener reads through
		// owner.mediaList.
		owner.mediaList.clear();
		owner.mediaList.addAll(list);
		owner.mediaAdapter.updateMedia(owner.mediaList, owner.selectedMedia);
	}
}
