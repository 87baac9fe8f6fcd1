package com.renvirio.android.fragment;

import android.widget.AbsListView;

import com.renvirio.android.util.AppUtils;

/**
 * Pauses image loading during flings, but only before Honeycomb.
 */
class ImageGridScrollListener implements AbsListView.OnScrollListener {
	final ImageGridFragment imageGridFragment;

	ImageGridScrollListener(ImageGridFragment imageGridFragment){
		this.imageGridFragment = imageGridFragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Pause fetcher to ensure smoother scrolling when flinging
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			// Before Honeycomb pause image loading on scroll to help with
			// performance
			if (!AppUtils.isHoneycombOrLater()) {
				imageGridFragment.imageFetcher.setPauseWork(true);
			}
		} else {
			// Any state other than fling resumes loading so the pause cannot stay on.
			imageGridFragment.imageFetcher.setPauseWork(false);
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
