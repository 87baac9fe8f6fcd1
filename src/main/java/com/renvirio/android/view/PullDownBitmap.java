/*
 * Wraps the Bitmap of a BitmapDrawable along with a filtering paint. Callers draw it through
 * drawBitmap and note where it landed in the rect from getRect. getRect returns the same object
 * each time, so they can update it in place.
 */
package com.renvirio.android.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawn by the pull-down views at a position and scale of their choosing, with a rect
 * they keep its on-screen bounds in.
 */
public class PullDownBitmap {

    /**
     * Replaced by setDrawable; getWidth and getHeight give the current bitmap's unscaled size.
     */
    private Bitmap bitmap;
    private final RectF rect = new RectF();
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is scaled.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public PullDownBitmap(BitmapDrawable drawable) {
        setDrawable(drawable);
    }

    public void setDrawable(BitmapDrawable drawable) {
        bitmap = drawable.getBitmap();
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public RectF getRect() {
        return rect;
    }

    /**
     * Draws the bitmap with its top left corner at (left, top), scaled by scaleX and scaleY.
     */
    public void drawBitmap(Canvas canvas, float scaleX, float scaleY, int left, float top) {
        // save and restore keep the translate and scale from reaching later drawing; translating
        // before scaling keeps left and top in unscaled canvas units.
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    public void drawBitmap(Canvas canvas, float scaleX, float scaleY, int left, int top) {
        // The int top is widened so both overloads share one drawing path.
        drawBitmap(canvas, scaleX, scaleY, left, (float) top);
    }
}
