/*
 * Loads a full image from a file path into a PhotoView. If the picture carries a nonzero rotation
 * degree, a ProgressBar shows in place of the view while decoding. onPreExecute reads the rotation
 * degree on the UI thread, and decodeBitmap samples the file against the screen size in the
 * background. showBitmap then restores visibility and caches the bitmap under its path. It falls
 * back to the image_default drawable when decoding yields null.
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
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.BitmapDecoder;
import com.renvirio.android.util.ImageCache;
import uk.co.senab.photoview.PhotoView;

public class PhotoLoadTask extends AsyncTask<Void, Void, Bitmap> {
    
    private Context context;
    
    private String imagePath;
    
    private PhotoView photoView;
    
    private ProgressBar progressBar;
    
    private int width;
    
    private int height;

    public PhotoLoadTask(Context context, String imagePath, PhotoView photoView, ProgressBar progressBar, int width, int height) {
        this.context = context;
        this.imagePath = imagePath;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.width = width;
        this.height = height;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        int degree = ImageUtils.readPictureDegree(imagePath);
        // Only rotated images hide the view behind the spinner. An upright one, with degree 0, has
        // its view shown at once.
        if(degree != 0 ){
            progressBar.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap = decodeBitmap(params);
        return bitmap;
    }
    
    protected Bitmap decodeBitmap(Void... params) {
        int screenWidth = AppUtils.getDisplayMetrics2(context).widthPixels;
        int screenHeight = AppUtils.getDisplayMetrics2(context).heightPixels;
        // The height bound is doubled: on a 1080x1920 screen the file is sampled against 1080 by
        // 3840.
        Bitmap bitmap = BitmapDecoder.decodeSampled(imagePath, screenWidth, screenHeight * 2);
        return bitmap;
    }
    

    @Override
    protected void onPostExecute(Bitmap result) {
        Bitmap showBitmap = result;
        showBitmap(showBitmap);
    }
    
    protected void showBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        Bitmap showBitmap = bitmap;
        // Visibility is reset on both the success and null paths, so the spinner from onPreExecute
        // does not stay up.
        progressBar.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
        
        if (bitmap != null) {
            ImageCache.getInstance().put(imagePath, bitmap);
        } else {
            showBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.image_default);
        }
        photoView.setImageBitmap(showBitmap);
    }

}
