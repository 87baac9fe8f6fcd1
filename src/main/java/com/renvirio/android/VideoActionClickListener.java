/*
 * Click listener that hands every click to VideoActivity.share() and ignores the clicked view.
 */
package com.renvirio.android;

import android.view.View;

class VideoActionClickListener implements View.OnClickListener {
	final VideoActivity activity;
	
	VideoActionClickListener(VideoActivity videoActivity) {
		this.activity = videoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.share();
	}
}
