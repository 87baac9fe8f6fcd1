/*
 * Click listener that finishes the VideoActivity it was given, closing that screen on any click of
 * the view it is set on.
 */
package com.renvirio.android;

import android.view.View;

/**
 * Closes the video screen when clicked.
 */
class VideoFinishClickListener implements View.OnClickListener {
	final VideoActivity activity;
	
	VideoFinishClickListener(VideoActivity videoActivity) {
		this.activity = videoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
