/*
 * Loads one picture through Picasso into a single Target held by the view: a local file by path,
 * or a server picture's big url. On success the bitmap is set, faded in over 300 ms when auto fade
 * is on, and then the listener is told. On failure only the listener hears of it, and the shown
 * image stays. Each load call replaces the stored listener, and the target always reports to
 * whichever listener is stored when it fires.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.PicInfo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

/**
 * Shows one picture full size, a local one (MediaInfo) or the big version of a server one
 * (PicInfo), and tells its ImageLoadListener when the bitmap is there or could not be had. With
 * auto fade on, the picture fades in.
 */
public class BigImageView extends ImageView {

    /**
     * On by default; set it before a load to change that load's fade.
     */
    private boolean autoFade = true;
    private ImageLoadListener listener;

    /** Kept here because Picasso holds its targets weakly. */
    private final Target target = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            setImageBitmap(bitmap);
            if (autoFade) {
                AlphaAnimation fade = new AlphaAnimation(0f, 1f);
                // Alpha goes from 0 to 1 over 300 ms, started after the bitmap is set, so the new
                // picture is what fades in.
                fade.setDuration(300);
                startAnimation(fade);
            }
            if (listener != null) {
                listener.onImageLoaded(BigImageView.this, bitmap);
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if (listener != null) {
                listener.onImageLoadError(BigImageView.this);
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    public BigImageView(Context context) {
        super(context);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoFade(boolean autoFade) {
        this.autoFade = autoFade;
    }

    public void a(MediaInfo mediaInfo, ImageLoadListener listener) {
        this.listener = listener;
        // The MediaInfo path must be a local file path.
        Picasso.with(getContext()).load(new File(mediaInfo.getPath())).into(target);
    }

    public void a(PicInfo picInfo, ImageLoadListener listener) {
        this.listener = listener;
        Picasso.with(getContext()).load(picInfo.getPicBig()).into(target);
    }
}
