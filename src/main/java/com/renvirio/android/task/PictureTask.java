/*
 * Downloads a picture by URL into a Bitmap through RenvirioApi.getPicture on a background thread
 * and passes it to the PictureTaskResult callback on the UI thread. The callback receives null
 * when the URL is null or empty, or when an IOException occurs, which is logged through TripLog.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

/**
 * @ClassName: PictureTask
 * @Description: 获取图片
 */
public class PictureTask extends AsyncTask<Void, Void, Bitmap> {
    private String mPictureUrl;
    private Context mContext;
    private PictureTaskResult mTaskResult;

    public PictureTask(Context context, String pictureUrl, PictureTaskResult taskResult) {
        mContext = context;
        mPictureUrl = pictureUrl;
        mTaskResult = taskResult;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap = null;
        // A null or empty URL skips the request entirely and leaves bitmap null.
        if (!TextUtils.isEmpty(mPictureUrl)) {
            try {
                // The application context, not the one given to the constructor, is handed to
                // getPicture.
                bitmap = RenvirioApi.getPicture(mContext.getApplicationContext(),
                        mPictureUrl);
            } catch (IOException e) {
                // The exception is only logged, and bitmap keeps its initial null.
                TripLog.logException(e);
            }
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // A null callback is allowed, and the bitmap is then dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface PictureTaskResult {
        public void onTaskResult(Bitmap bitmap);
    }

}
