/*
 * Action sheet handler that passes the long-pressed bitmap to the images screen's uploadImage,
 * reaching that screen through the long-press listener, the load callback and the adapter.
 */
package com.renvirio.android;

import android.graphics.Bitmap;
import android.view.View;

// 保存图片 监听器
class ImageSaveClickListener implements View.OnClickListener
{
    final ImageLongClickListener longClickListener;

    private final Bitmap        bitmap;

    ImageSaveClickListener(ImageLongClickListener listener, Bitmap image)
    {
        longClickListener = listener;
        bitmap = image;
    }

    @Override
    public void onClick(View v)
    {
        longClickListener.loadCallback.adapter.activity.uploadImage(bitmap);
    }
}
