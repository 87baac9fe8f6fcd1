/*
 * Loads an image from a local path or a URL, caps its size, saves a copy to a temp file, then
 * shares that file and its bitmap via ShareWeixinManager. doInBackground decodes the image, writes
 * the file and records its path in mSharePath; onPostExecute reads that path on the UI thread, so
 * sharing happens only when both the bitmap and the path were produced. The bitmap, or null on any
 * failure, is then passed to the optional listener.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.renvirio.android.share.ShareWeixinManager;
import com.renvirio.android.util.FileUtils;
import com.renvirio.android.util.TripLog;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareImageToWeixinTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * The target length in pixels for the longer side, used by both the local and the remote
     * branch.
     */
    private static final float IMAGE_MAX_SIZE = 960.0f; // 图片最大边长
    
    private Context mContext;
    private String mUri; // 分享的图片路径
    private boolean mLocal; // 分享的是否为本地图片
    /**
     * Written in doInBackground and read in onPostExecute; stays null when decoding fails before
     * the save step.
     */
    private String mSharePath; // 分享的文件保存路径

    private ShareImageToWeixinTaskResult mTaskResult;

    public interface ShareImageToWeixinTaskResult {
        public void onTaskResult(Bitmap result);
    }

    public ShareImageToWeixinTask(Context context, String uri, boolean local, ShareImageToWeixinTaskResult taskResult) {
        mContext = context;
        mUri = uri;
        mLocal = local;
        mTaskResult = taskResult;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap result = null;

        try {
            if (mLocal) {
                File file = new File(mUri);
                if (!file.exists()) {
                    return result;
                }
                
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // The first pass reads only the dimensions, without allocating pixel memory.
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mUri, opt);
                
                if (opt.outWidth > IMAGE_MAX_SIZE || opt.outHeight > IMAGE_MAX_SIZE) {
                    // The subsampling factor comes from the larger ratio, truncated to int. A
                    // 2000x1000 file gives max(2.08, 1.04) = 2 and decodes to 1000x500, so the
                    // decoded image can still be a little above the limit.
                    opt.inSampleSize = (int) Math.max(opt.outWidth / IMAGE_MAX_SIZE, opt.outHeight / IMAGE_MAX_SIZE);
                }
                
                opt.inJustDecodeBounds = false;
                result = BitmapFactory.decodeFile(mUri, opt);
                
            } else {
                try {
                    // Remote images are downloaded and decoded at full size before any scaling,
                    // with no bounds pass.
                    Bitmap bitmap = BitmapFactory.decodeStream(new URL(mUri).openStream());
                    if (bitmap == null) {
                        return result;
                    } else {
                        if (bitmap.getWidth() > IMAGE_MAX_SIZE || bitmap.getHeight() > IMAGE_MAX_SIZE) {
                            // The smaller ratio keeps the aspect ratio and fits both sides:
                            // 1920x1080 gives min(0.5, 0.89) = 0.5, which produces 960x540.
                            float scale = Math.min(IMAGE_MAX_SIZE / bitmap.getWidth(), IMAGE_MAX_SIZE / bitmap.getHeight());
                            Matrix matrix = new Matrix();
                            matrix.postScale(scale, scale);
                            
                            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            // The original is freed once the scaled copy exists, so only one large
                            // bitmap stays in memory.
                            bitmap.recycle();
                            
                        } else {
                            result = bitmap;
                        }
                    }
                    
                } catch (MalformedURLException e) {
                    TripLog.logException(e);
                    // A malformed URL or a network failure returns null without setting
                    // mSharePath.
                    return null;
                    
                } catch (IOException e) {
                    TripLog.logException(e);
                    return null;
                }
            }

            mSharePath = FileUtils.createDefaultTempPath(mContext);
            FileUtils.saveImage(mContext, mSharePath, result);
            
        } catch (OutOfMemoryError e) {
            // Running out of memory while decoding, scaling or saving yields null, so
            // onPostExecute skips sharing.
            result = null;
        }
        
        return result;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // Both checks are needed, because the path can already be set when memory ran out after it
        // was created.
        if (result != null && !TextUtils.isEmpty(mSharePath)) {
            ShareWeixinManager.getInstance(mContext).shareImageToWeixin(mSharePath, result, false);
        }

        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

}
