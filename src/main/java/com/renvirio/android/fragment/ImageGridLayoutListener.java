/*
 * Once the grid has a width, works out how many columns fit and the cell size that follows, passes
 * that size to the grid adapter as the image height, and then unregisters itself.
 */
package com.renvirio.android.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.renvirio.android.util.AppUtils;

class ImageGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ImageGridFragment imageGridFragment;
	private final GridView mGridView;

	ImageGridLayoutListener(ImageGridFragment imageGridFragment, GridView gridView){
		this.imageGridFragment = imageGridFragment;
		this.mGridView = gridView;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onGlobalLayout() {
		// Example: width 720, imageWidth 100 and spacing 8 give 720 / 108 = 6 columns, then 720 /
		// 6 - 8 = 112 pixels per cell.
		final int numColumns = (int) Math.floor(mGridView.getWidth()
				/ (imageGridFragment.imageWidth + imageGridFragment.spacing));
		// A width of zero before layout gives no columns, so the listener stays registered and
		// runs again on the next layout pass.
		if (numColumns > 0) {
			final int columnWidth = (mGridView.getWidth() / numColumns)
					- imageGridFragment.spacing;
			imageGridFragment.gridAdapter.setImageHeight(columnWidth);

			if (AppUtils.isJellyBeanOrLater()) {
				mGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			} else {
				mGridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		}
	}
}
