package com.renvirio.android;

import android.view.View;

/**
 * Closes the video screen when clicked.
 */
class FinishClickListener3 implements View.OnClickListener {
	final VideoActivity activity;
	
	FinishClickListener3(VideoActivity videoActivity) {
		this.activity = videoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
