/*
 * Handles actions on SendActivity's picture view. Removing hides the view and replaces the
 * composer's pictures with an empty list, whatever pos is. Previewing opens the composer's full
 * picture list at pos through AppUtils.openMediaImages.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.view.SendPicItemViewListener;
import com.renvirio.android.view.SendPicItemView;

import java.util.ArrayList;

class SendPicItemListener implements SendPicItemViewListener {

    final SendActivity activity;

    SendPicItemListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicItemRemoved(SendPicItemView view, MediaInfo mediaInfo, int pos) {
        activity.picItemView.setVisibility(View.GONE);
        // A fresh empty list is set, so every picture is dropped, not only the one at pos.
        activity.composer.setPics(new ArrayList<>());
    }

    @Override
    public void onPicItemPreview(SendPicItemView view, MediaInfo mediaInfo, int pos) {
        AppUtils.openMediaImages(activity, activity.composer.getPics(), pos);
    }

}
