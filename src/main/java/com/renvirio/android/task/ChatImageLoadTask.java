/*
 * Decodes a 120x120 thumbnail for a chat message from a local file on a background thread, then
 * shows it in an ImageView and caches it in ImageCache under the local path. The six execute
 * arguments are positional and cast in loadImage, so callers must pass them in this order: local
 * path, remote path, ImageView, Activity, EMMessage, BaseAdapter. If no thumbnail comes back for a
 * failed or received message, it starts a ChatMessageFetchTask. VideoClickListener and
 * ChatMessageFetchTask read the package-visible fields later, so those fields must be set before
 * either one runs.
 */
package com.renvirio.android.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.util.ImageUtils;
import com.renvirio.android.util.ActivityUtils;
import com.renvirio.android.util.ImageCache;

import java.io.File;

public class ChatImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
    
    private ImageView imageView = null;

    String localPath = null;

    String remotePath = null;

    Activity activity;

    EMMessage message;

    BaseAdapter adapter;

    @Override
    protected Bitmap doInBackground(Object... params) {
        Bitmap bitmap = loadImage(params);
        return bitmap;
    }
    
    protected Bitmap loadImage(Object... params) {
        localPath = (String) params[0];
        remotePath = (String) params[1];
        imageView = (ImageView) params[2];
        activity = (Activity) params[3];
        message = (EMMessage) params[4];
        adapter = (BaseAdapter) params[5];
        Bitmap bitmap = null;
        File file = new File(localPath);
        // A missing local file leaves bitmap null, which sends showImage down the fetch branch
        // instead of the display branch.
        if (file.exists()) {
            bitmap = ImageUtils.decodeScaleImage(localPath, 120, 120);
        } 
        return bitmap;
    }
    
    @Override
    protected void onPostExecute(Bitmap result) {
        Bitmap bitmap = result;
        showImage(bitmap);
    }
    
    protected void showImage(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        Bitmap thbBitmap = bitmap;
        if (thbBitmap != null) {
            imageView.setImageBitmap(thbBitmap);
            ImageCache.getInstance().put(localPath, thbBitmap);
            imageView.setClickable(true);
            imageView.setTag(localPath);
            imageView.setOnClickListener(new VideoClickListener(this));
        } else {
            if ((message.status == EMMessage.Status.FAIL || message.direct == Direct.RECEIVE)) {
                if (ActivityUtils.isActivityValid(activity)) {
                    new ChatMessageFetchTask(this).execute();
                } 
            }
        }
    }
}
