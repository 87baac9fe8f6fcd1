/*
 * Runs one second after video playback completes and shows the play button again. Setting
 * isLandscape true makes the next play-button click call restart() instead of play().
 */
package com.renvirio.android;

import android.view.View;

class CompletionResetTask implements Runnable {
	final VideoCompletionListener listener;
	
	CompletionResetTask(VideoCompletionListener videoCompletionListener) {
		this.listener = videoCompletionListener;
	}

	@Override
	public void run() {
		listener.activity.controllerVisible = true;
		listener.activity.isLandscape = true;
		
		listener.activity.playButton.setVisibility(View.VISIBLE);
	}
}
