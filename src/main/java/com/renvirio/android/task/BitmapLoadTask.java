/*
 * Loads a bitmap on a worker thread, either from a local file path or from a URL, and shrinks it
 * so that no side is much larger than 960 pixels. It then writes the bitmap to a new cache file
 * and hands it to the listener on the main thread. loadBitmap stores the cache file name in
 * cachedPath, and deliverBitmap later reads that name to register the bitmap with ShareHelper. Any
 * failure produces null, and the null still reaches the listener.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.renvirio.android.share.ShareHelper;
import com.renvirio.android.util.StorageUtils;
import com.renvirio.android.util.TripLog;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {

    private Context context;

    /**
     * Treated as a file path when isLocal is true, otherwise as a URL string.
     */
    private String source;

    private boolean isLocal;

    private BitmapListener listener;

    /**
     * Set in loadBitmap just before caching. It stays null after any early return, which makes
     * deliverBitmap skip the ShareHelper step.
     */
    private String cachedPath;

    public BitmapLoadTask(Context context, String source, boolean isLocal, BitmapListener listener) {
        this.context = context;
        this.source = source;
        this.isLocal = isLocal;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        deliverBitmap(result);
    }

    protected Bitmap loadBitmap(Void... params) {
        Bitmap bitmap = null;
        try {
            if (isLocal) {
                File file = new File(source);
                if (file.exists()) {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    // This first pass reads only the image dimensions into opt, so the full image
                    // is never decoded just to measure it.
                    opt.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(source, opt);

                    if (opt.outWidth > 960.0F
                            || opt.outHeight > 960.0F) {
                        // The ratio is truncated to an int. Example: 3000x2000 gives max(3.125,
                        // 2.083), which becomes 3; 1500x1000 gives 1.5625, which becomes 1, so
                        // that image is not subsampled.
                        opt.inSampleSize = (int) Math.max(opt.outWidth / 960.0F,
                                opt.outHeight / 960.0F);
                    }
                    // This must be reset before the second decode, or that call would again return
                    // only bounds and no bitmap.
                    opt.inJustDecodeBounds = false;

                    bitmap = BitmapFactory.decodeFile(source, opt);
                } else {
                    return null;
                }
            } else {
                try {
                    URL url = new URL(source);

                    bitmap = BitmapFactory.decodeStream(url.openStream());

                    if (bitmap == null) {
                        return null;
                    } else {
                        if (bitmap.getWidth() > 960.0F
                                || bitmap.getHeight() > 960.0F) {
                            // Taking the smaller factor keeps the aspect ratio and fits both sides
                            // within 960. Example: 1920x1080 gives min(0.5, 0.889) = 0.5, which
                            // yields 960x540.
                            float sx = 960.0F / bitmap.getWidth();
                            float sy = 960.0F / bitmap.getHeight();
                            float scale = Math.min(sx, sy);
                            Matrix matrix = new Matrix();
                            matrix.postScale(scale, scale);

                            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                            // The original is recycled only after the scaled copy exists, because
                            // createBitmap reads its pixels from it.
                            bitmap.recycle();

                            bitmap = newBitmap;
                        }
                    }
                } catch (MalformedURLException e) {
                    TripLog.logException(e);
                    return null;
                } catch (IOException e) {
                    TripLog.logException(e);
                    return null;
                }
            }

            // Both decode paths reach this point, so local and remote images are cached the same
            // way.
            cachedPath = StorageUtils.newCacheName(context);
            StorageUtils.saveCacheBitmap(context, cachedPath, bitmap);
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }

        return bitmap;
    }

    protected void deliverBitmap(Bitmap result) {
        // The bitmap goes to ShareHelper only when there is both a bitmap and a cache name.
        if (result != null && !TextUtils.isEmpty(cachedPath)) {
            ShareHelper.getInstance(context).saveBitmap(cachedPath, result, false);
        }

        if (listener != null) {
            listener.onBitmapLoaded(result);
        }
    }

}
