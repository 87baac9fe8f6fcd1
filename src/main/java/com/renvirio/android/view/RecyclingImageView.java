/*
 * Marks a RecyclingBitmapDrawable in use while this view shows it and not in use once it is
 * replaced or the view leaves the window; other drawables pass through untouched.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that tells a RecyclingBitmapDrawable when it starts and stops showing it, so the
 * bitmap is recycled once nothing shows it any more.
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable previous = getDrawable();
        super.setImageDrawable(drawable);
        setInUse(drawable, true);
        setInUse(previous, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the image on detach releases the drawable through setImageDrawable, so a
        // detached view keeps nothing marked in use.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    /**
     * instanceof is false for null and for other drawables, so both are ignored.
     */
    private static void setInUse(Drawable drawable, boolean inUse) {
        if (drawable instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) drawable).setInUse(inUse);
        }
    }
}
