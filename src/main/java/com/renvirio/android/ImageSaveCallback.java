/*
 * Reports the result of saving an image with a toast: success shows the success string with the
 * file name in it, and failure shows the failure string.
 */
package com.renvirio.android;

import com.renvirio.android.task.SaveBitmapCallback;
import com.renvirio.android.util.MessageHelper;

class ImageSaveCallback implements SaveBitmapCallback
{
    final ImagesActivity    activity;

    private final String fileName;

    ImageSaveCallback(ImagesActivity act, String name)
    {
        activity = act;
        fileName = name;
    }

    @Override
    public void onSaved(boolean success)
    {
        if (success)
        {
            // fileName fills the format argument of the save_image_success string.
            MessageHelper.getInstance().showToast(
                    activity.getString(R.string.save_image_success, fileName));
        }
        else
        {
            MessageHelper.getInstance().showToast(R.string.save_image_failed);
        }
    }
}
