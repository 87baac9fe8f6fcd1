/*
 * Displays bitmaps taller than 1024 px by cutting them into 1024-px horizontal strips and drawing
 * the strips stacked from the top. Shorter bitmaps, null and decode failures fall back to the
 * normal ImageView path. setImageBitmap chooses the mode and fills tiles, and onDraw reads the
 * tiled flag to choose between drawing the strips and the default drawing.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renvirio.android.util.TripLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LargeImageView extends ImageView {
	private List<Bitmap> tiles;
	private Paint paint;
	private boolean tiled;

	public LargeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		tiles = new ArrayList<Bitmap>();
		paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	}

	public LargeImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public void setImageBitmap(Bitmap bmp) {
		if (bmp != null && bmp.getHeight() > 1024) {
			tiled = true;
			try {
				int width = bmp.getWidth();
				int height = bmp.getHeight();
				// Rounds up; a 2500 px bitmap gives 2500 / 1024 = 2 with remainder 452, so 3
				// strips starting at 0, 1024 and 2048.
				int count = height % 1024 == 0 ? height / 1024 : height / 1024 + 1;

				InputStream inputStream = bitmapToStream(bmp);
				// The region decoder needs encoded bytes, so the bitmap is first re-encoded to an
				// in-memory JPEG.
				BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(inputStream, true);
				tiles.clear();
				for (int i = 0; i < count; ++i) {
					Rect rect = new Rect(0, i * 1024, width, (i + 1) * 1024);
					Bitmap tile = decoder.decodeRegion(rect, null);
					tiles.add(tile);
				}
				// super.setImageBitmap is not called in this branch, so the ImageView's own
				// drawable stays as it was and onDraw skips it.
				invalidate();
			} catch (IOException e) {
				TripLog.logException(e);
				tiled = false;
				tiles.clear();
				super.setImageBitmap(bmp);
			}
		} else {
			tiled = false;
			tiles.clear();
			super.setImageBitmap(bmp);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (tiled) {
			int top = 0;
			for (Bitmap tile : tiles) {
				canvas.save();
				// Strips are drawn at x 0 without ImageView's scaling, each placed at the summed
				// height of the strips above it.
				canvas.drawBitmap(tile, 0, top, paint);
				canvas.restore();
				top += tile.getHeight();
			}
		} else {
			super.onDraw(canvas);
		}
	}

	private InputStream bitmapToStream(Bitmap bmp) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 limits loss from the re-encode; the whole image is held as both a bitmap and
		// a byte array until the stream is read.
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return new ByteArrayInputStream(baos.toByteArray());
	}
}
