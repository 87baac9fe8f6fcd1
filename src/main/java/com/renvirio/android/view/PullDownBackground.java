/*
 * Paints the pull-to-refresh backdrop: a tiled bitmap fills a rectangle that is as wide as the
 * screen and as tall as the given height. drawBackground also lays a shadow bitmap along the
 * bottom edge, stretched horizontally to the screen width. setScreenSize must run before either
 * draw method, because it sets the width and the shadow scale both use. The tiling shader is
 * static, so every instance paints with the shader built by the first one.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.renvirio.android.R;

public class PullDownBackground {
    private BitmapDrawable mShadowDrawable;
    private PullDownBitmap mShadow;
    private Paint mBackgroundPaint;
    private RectF mBackgroundRect;
    private int mScreenWidth;
    private float mShadowScale;

    /**
     * Created from the first context passed in and shared by all instances; later instances still
     * decode the background drawable but keep the existing shader.
     */
    private static BitmapShader mBackgroundShader;

    public PullDownBackground(Context context) {
        initDrawable(context);

        mBackgroundRect = new RectF();
        mShadow = new PullDownBitmap(mShadowDrawable);

        // FILTER_BITMAP_FLAG plus anti-aliasing smooth the tiles drawn through the shader.
        mBackgroundPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setShader(mBackgroundShader);
    }

    private void initDrawable(Context context) {
        mShadowDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.pulltorefresh_shadow);

        Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.pulltorefresh_background)).getBitmap();
        if (mBackgroundShader == null) {
            mBackgroundShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
    }

    public void setScreenSize(int width) {
        mScreenWidth = width;
        // The horizontal stretch for the shadow. For example, a screen width of 1080 and a shadow
        // width of 540 give a scale of 2.0.
        mShadowScale = (float) width / mShadow.getWidth();
    }

    public void drawBackground(Canvas canvas, int height, boolean isForce, boolean hasCover) {
        // When isForce is false nothing is drawn at all.
        if (isForce) {
            RectF rect = mBackgroundRect;
            rect.left = 0;
            rect.top = 0;
            rect.right = mScreenWidth;
            rect.bottom = height;
            canvas.drawRect(rect, mBackgroundPaint);

            rect = mShadow.getRect();

            rect.left = 0;
            // The shadow rect ends at height, so the shadow sits just above the bottom of the
            // filled area; it is scaled only on x, with a y scale of 1.0.
            rect.top = height - mShadow.getHeight();
            rect.right = mScreenWidth;
            rect.bottom = height;

            mShadow.drawBitmap(canvas, mShadowScale, 1.0f, 0, rect.top);
        }
    }

    /**
     * Same fill as drawBackground but with no shadow; used when there is no cover bitmap.
     */
    public void drawBackgroundWithoutShadow(Canvas canvas, int height, boolean isForce, boolean hasCover) {
        if (isForce) {
            RectF rect = mBackgroundRect;
            rect.left = 0;
            rect.top = 0;
            rect.right = mScreenWidth;
            rect.bottom = height;
            canvas.drawRect(rect, mBackgroundPaint);
        }
    }

}
