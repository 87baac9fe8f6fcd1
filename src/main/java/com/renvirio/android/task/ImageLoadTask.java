package com.renvirio.android.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.util.ImageUtils;
import com.renvirio.android.util.ActivityUtils;
import com.renvirio.android.util.ImageCache;

import java.io.File;

/**
 * Decodes a chat image as a thumbnail in the background, then shows it, caches it and makes it
 * clickable.
 */
public class ImageLoadTask extends AsyncTask<Object, Object, Bitmap> {

    private ImageView imageView = null;

    String remoteUrl = null;

    String localPath = null;

    String thumbnailPath = null;

    ChatType chatType;

    EMMessage message = null;

    Activity activity;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Bitmap doInBackground(Object... args) {
        return decodeImage(args);
    }

    /**
     * The arguments must come in this exact order: thumbnail path (kept as localPath), full-size
     * local path (kept as remoteUrl), remote URL (kept as thumbnailPath), chat type, image view,
     * activity, message, as ShowBigImageClickListener reads them. Each one is cast by position.
     */
    protected Bitmap decodeImage(Object... args) {
        localPath = (String) args[0];
        remoteUrl = (String) args[1];
        thumbnailPath = (String) args[2];
        chatType = (ChatType) args[3];
        imageView = (ImageView) args[4];
        activity = (Activity) args[5];
        message = (EMMessage) args[6];
        // The thumbnail is preferred. Without it, the full-size file is decoded only for sent
        // messages; received messages give null. Both cases scale to 160 by 160.
        Bitmap bitmap = new File(localPath).exists() ? ImageUtils.decodeScaleImage(localPath, 160, 160)
                : message.direct == EMMessage.Direct.SEND ? ImageUtils.decodeScaleImage(remoteUrl, 160, 160) : null;
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showImage(bitmap);
    }

    /**
     * Runs on the UI thread.
     */
    protected void showImage(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // The cache is keyed by the local path, so later lookups must use the same key.
            ImageCache.getInstance().put(localPath, bitmap);
            imageView.setClickable(true);
            // The tag carries the local path for the click listener set just below.
            imageView.setTag(localPath);
            imageView.setOnClickListener(new ShowBigImageClickListener(this));
        } else {
            // Fetching again is tried only for failed messages, and only while the activity is
            // still valid.
            if (message.status == EMMessage.Status.FAIL) {
                if (ActivityUtils.isActivityValid(activity)) {
                    new Thread(new FetchMessageRunnable(this)).start();
                }
            }
        }
    }

}
