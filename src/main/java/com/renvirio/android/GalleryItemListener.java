/*
 * Reacts to gallery adapter events for TGalleryActivity by changing its shared selection list and
 * refreshing the adapter. Check changes add or remove an item within maxCount; a tap either starts
 * a crop, returns the single path, or opens a media viewer; the header starts the camera.
 */
package com.renvirio.android;

import android.net.Uri;

import com.renvirio.android.adapter.MediaAdapterListener;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

import java.io.File;

class GalleryItemListener implements MediaAdapterListener {
	final TGalleryActivity owner;

	GalleryItemListener(TGalleryActivity activity) {
		super();
		owner = activity;
	}

	public void onItemCheckChanged(MediaInfo media, boolean choosed, int position) {
		// When choosed is true the item is removed, so the flag is read as the item's state before
		// this tap.
		if (choosed) {
			owner.selectedMedia.remove(media);
			owner.updateRightButton();
			owner.mediaAdapter.updateMedia(owner.mediaList, owner.selectedMedia);
		} else if (owner.selectedMedia.size() < owner.maxCount) {
			owner.selectedMedia.add(media);
			owner.updateRightButton();
			owner.mediaAdapter.updateMedia(owner.mediaList, owner.selectedMedia);
		} else {
			MessageHelper.getInstance().showMessage(
					owner.getString(R.string.gallery_max_selected, Integer
							.valueOf(owner.maxCount)));
		}
	}

	public void onItemClick(MediaInfo media, int position) {
		if (owner.singleType) {
			if (owner.cutImage) {
				// Cropping needs the picked image as a file Uri stored in captureUri before
				// launchCrop is called.
				owner.captureUri = Uri.fromFile(new File(media.getPath()));
				owner.launchCrop();
			} else {
				owner.replaceWithPath(media.getPath());
				owner.finishWithResult();
			}
		} else {
			// In multi-select mode a tap only opens the viewer at that position; selection changes
			// go through onItemCheckChanged.
			AppUtils.openMediaImages(owner, owner.mediaList,
					position);
		}
	}

	public void onHeaderClick() {
		owner.launchCamera();
	}
}
