/*
 * Callback that receives the bitmap loaded by BitmapLoadTask, possibly null.
 */
package com.renvirio.android.task;

import android.graphics.Bitmap;

public interface BitmapListener {
    public void onBitmapLoaded(Bitmap bitmap);
}
