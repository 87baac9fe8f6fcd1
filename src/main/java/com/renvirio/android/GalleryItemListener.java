package com.renvirio.android;

import android.net.Uri;

import com.renvirio.android.adapter.MediaAdapterListener;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

/**
 * Gallery item listener handling selection limits, single choice with optional cropping, and
 * preview.
 */
class GalleryItemListener implements MediaAdapterListener {
	final TGalleryActivity owner;

	GalleryItemListener(TGalleryActivity activity) {
		super();
		owner = activity;
	}

	public void onMediaChecked(MediaInfo media, boolean choosed, int position) {
		// choosed is the state before the tap, so a checked item is unchecked.
		if (choosed) {
			owner.selectedList.remove(media);
			owner.refreshSelection();
			owner.adapter.setData(owner.mediaList, owner.selectedList);
		} else if (owner.selectedList.size() < owner.maxCount) {
			owner.selectedList.add(media);
			owner.refreshSelection();
			owner.adapter.setData(owner.mediaList, owner.selectedList);
		} else {
			MessageHelper.getInstance().showMessage(
					owner.getString(0x7f0701d5, Integer
							.valueOf(owner.maxCount)));
		}
	}

	public void onMediaClicked(MediaInfo media, int position) {
		// Single choice returns the tapped item at once, or crops it first when needed.
		if (owner.singleChoice) {
			if (owner.needCrop) {
				owner.cropUri = Uri.parse(media.getPath());
				owner.startCrop();
			} else {
				TGalleryActivity.selectPath(owner, media.getPath());
				owner.confirmSelection();
			}
		} else {
			// With multiple choice a tap opens a preview at the tapped position.
			AppUtils.openMediaImages(owner, owner.mediaList,
					position);
		}
	}

	public void onCameraClicked() {
		owner.openCamera();
	}
}
