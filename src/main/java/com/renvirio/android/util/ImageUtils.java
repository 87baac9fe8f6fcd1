/*
 * Thin entry point that forwards place pictures to AppUtils.loadImageCropped with its arguments
 * unchanged.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Pictures from the server for the place views.
 */
public class ImageUtils {

    /**
     * A place's picture, cropped to the view; position picks the placeholder colour.
     */
    public static void displayPoiPic(Context context, ImageView view, String url, int position) {
        AppUtils.loadImageCropped(context, view, url, position);
    }
}
