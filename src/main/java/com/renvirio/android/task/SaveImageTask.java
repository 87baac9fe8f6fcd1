/*
 * Writes a bitmap to a file path with FileUtils.saveImage off the UI thread. If the save succeeds,
 * it asks the media scanner to index the file, then notifies an optional listener with the boolean
 * outcome.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.renvirio.android.util.FileUtils;

import java.io.File;

public class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
    private Context mContext;
    private Bitmap mBitmap;
    private String mPath;

    private SaveImageTaskResult mTaskResult;

    public SaveImageTask(Context context, String path, Bitmap bitmap,
            SaveImageTaskResult mTaskResult) {
        super();
        this.mContext = context;
        this.mPath = path;
        this.mBitmap = bitmap;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        // A null bitmap short-circuits to false without touching the file system.
        return mBitmap == null ? false : FileUtils.saveImage(mContext, mPath,
                mBitmap);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The scan broadcast runs only after a successful write, so a failed save asks for no
        // indexing.
        if (result) {
            Intent localIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Builds a file Uri from the same path that was written, so the scanner sees the new
            // file.
            localIntent.setData(Uri.fromFile(new File(mPath)));
            mContext.sendBroadcast(localIntent);
        }

        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface SaveImageTaskResult {
        void onTaskResult(boolean result);
    }
}
