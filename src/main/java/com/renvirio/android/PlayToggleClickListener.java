/*
 * Play-button click. It restarts the video when completion has set isLandscape and otherwise
 * resumes it. It then clears both flags so later events treat playback as running.
 */
package com.renvirio.android;

import android.view.View;

class PlayToggleClickListener implements View.OnClickListener {
	final VideoActivity activity;
	
	PlayToggleClickListener(VideoActivity videoActivity) {
		this.activity = videoActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.isLandscape) {
			activity.mediaController.restart();
		} else {
			activity.mediaController.play();
		}
		
		activity.isLandscape = false;
		activity.controllerVisible = false;
	}
}
