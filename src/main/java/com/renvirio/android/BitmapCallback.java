/*
 * Closes the chat screen's progress dialog once a bitmap has loaded; the loaded bitmap itself is
 * not used.
 */
package com.renvirio.android;

import android.graphics.Bitmap;

import com.renvirio.android.task.BitmapListener;

class BitmapCallback implements BitmapListener {

    final ChatActivity activity;

    BitmapCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        activity.dismissProgress();
    }

}
