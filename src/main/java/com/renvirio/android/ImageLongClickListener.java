/*
 * Long-press handler on a loaded image. It opens an action sheet with a single save-image entry
 * wired to this bitmap, using the images screen as the dialog's context.
 */
package com.renvirio.android;

import android.graphics.Bitmap;
import android.view.View;

import com.renvirio.android.dialog.ActionSheetDialog;
import com.renvirio.android.dialog.ActionSheetItem;

// 长点监听器
class ImageLongClickListener implements View.OnLongClickListener
{
    final ImageLoadCallback loadCallback;

    private final Bitmap    bitmap;

    ImageLongClickListener(ImageLoadCallback callback, Bitmap image)
    {
        loadCallback = callback;
        bitmap = image;
    }

    @Override
    public boolean onLongClick(View v)
    {
        ActionSheetItem item = new ActionSheetItem(
                loadCallback.adapter.activity.getString(R.string.save_image),
                new ImageSaveClickListener(this, bitmap));

        ActionSheetDialog dialog = new ActionSheetDialog(
                loadCallback.adapter.activity,
                item);
        dialog.show();

        // Returning true consumes the long press, so no plain click is delivered after it.
        return true;
    }
}
