/*
 * Switches the place detail header as the page scrolls. Once the vertical offset reaches the image
 * height, the title bar shows and the action button hides; above that point the reverse applies.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.view.ObservableScrollView;
import com.renvirio.android.view.OnScrollChangedListener;

class PoiDetailScrollListener implements OnScrollChangedListener {

	private final PoiDetailActivity activity;

	PoiDetailScrollListener(PoiDetailActivity poiDetailActivity) {
		activity = poiDetailActivity;
	}

	@Override
	public void onScrolled(ObservableScrollView v, int l, int t, int oldl, int oldt) {
		// Example: with an image 400 px tall, t = 400 shows the title bar and t = 399 shows the
		// action button.
		if (t >= activity.poiImage.getHeight()) {
			activity.titleBar.setVisibility(View.VISIBLE);
			activity.actionButton.setVisibility(View.GONE);
		} else {
			activity.titleBar.setVisibility(View.GONE);
			activity.actionButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScrollStart(ObservableScrollView s) {
	}

}
