/*
 * Decodes a local image file into a Bitmap off the UI thread and shows it in a PhotoView, toggling
 * a ProgressBar around the load. onPreExecute chooses what is visible first, and doInBackground
 * decodes a bitmap sized from the window. onPostExecute caches a successful bitmap in ImageCache
 * under the file path, or falls back to a default drawable.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.renvirio.android.R;
import com.renvirio.android.util.BitmapDecoder;
import com.renvirio.android.util.ImageCache;
import com.renvirio.android.util.Utils;
import uk.co.senab.photoview.PhotoView;

public class LoadLocalBigImgTask extends AsyncTask<Void, Void, Bitmap> {
    private String path;
    private PhotoView photoView;
    private ProgressBar pb;
    private int height;
    private int width;
    private Context context;

    public LoadLocalBigImgTask(Context context, String path, PhotoView photoView, ProgressBar pb,
            int width, int height) {
        this.context = context;
        this.path = path;
        this.photoView = photoView;
        this.pb = pb;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A non-zero degree from ImageUtils.readPictureDegree shows the spinner and hides the view
        // until decoding ends. With degree 0, the view is shown at once and no spinner appears.
        int degree = ImageUtils.readPictureDegree(path);
        if (degree != 0) {
            pb.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        } else {
            pb.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // The target size is the window's pixel size with the height doubled. For example, a 1080
        // by 1920 window asks BitmapDecoder.decodeSampled for 1080 by 3840.
        int width = Utils.getWindowRect(context).widthPixels;
        int height = Utils.getWindowRect(context).heightPixels;
        return BitmapDecoder.decodeSampled(path, width, height * 2);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        // Both visibility states are reset here, whichever branch onPreExecute took.
        pb.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
        if (result != null) {
            // Only a decoded bitmap is cached, keyed by the file path. The fallback drawable is
            // never stored under the path.
            ImageCache.getInstance().put(path, result);
        } else {
            result = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.image_default);
        }
        photoView.setImageBitmap(result);
    }

}
