/*
 * Callback pair through which BigImageView reports a decoded bitmap or a failed decode, passing
 * itself as the source.
 */
package com.renvirio.android.view;

import android.graphics.Bitmap;

/**
 * Told by BigImageView when its image has been decoded, or could not be.
 */
public interface ImageLoadListener {

    void onImageLoaded(BigImageView v, Bitmap bitmap);

    void onImageLoadError(BigImageView v);

}
