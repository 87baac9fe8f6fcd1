/*
 * Keeps the overlay play button in step with the media controller. On pause the button is shown
 * and controllerVisible is true. On play the button is hidden and controllerVisible is false.
 */
package com.renvirio.android;

import android.view.View;

import io.vov.vitamio.widget.MediaController.OnPausePlayListener;

class PausePlayListener implements OnPausePlayListener {
	final VideoActivity activity;
	
	PausePlayListener(VideoActivity videoActivity) {
		this.activity = videoActivity;
	}

	@Override
	public void onPause() {
		activity.controllerVisible = true;
		
		activity.playButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPlay() {
		activity.controllerVisible = false;
		
		activity.playButton.setVisibility(View.GONE);
	}
}
