/*
 * Recycles its bitmap once the use count set through setInUse falls to zero after at least one
 * use.
 */
package com.renvirio.android.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RecyclingBitmapDrawable extends BitmapDrawable {
	private int pinCount = 0;
	private int refCount = 0;
	private boolean wasUsed = false;

	public RecyclingBitmapDrawable() {
		super();
	}

	public void setInUse(boolean inUse) {
		synchronized (this) {
			if (inUse) {
				refCount++;
				wasUsed = true;
			} else {
				refCount--;
			}
		}
		recycleIfUnused();
	}

	private synchronized void recycleIfUnused() {
		// Two setInUse(true) calls then two false calls give counts 2, 1, 0; only at 0 is the
		// bitmap recycled.
		if (pinCount <= 0 && refCount <= 0 && wasUsed && isBitmapValid()) {
			getBitmap().recycle(); // 回收资源
		}
	}

	private synchronized boolean isBitmapValid() {
		Bitmap bitmap = getBitmap();
		return bitmap != null && !bitmap.isRecycled();
	}
}
