/*
 * Seek-complete callback. It acts only when isLandscape was set by the completion reset: it clears
 * both flags, hides the play button and resumes playback. Any other seek changes nothing.
 */
package com.renvirio.android;

import android.view.View;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnSeekCompleteListener;

class SeekCompleteListener implements OnSeekCompleteListener {
	final VideoActivity activity;
	
	SeekCompleteListener(VideoActivity videoActivity) {
		this.activity = videoActivity;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		if (activity.isLandscape) {
			activity.controllerVisible = false;
			activity.isLandscape = false;
			
			activity.playButton.setVisibility(View.GONE);
			activity.mediaController.play();
		}
	}
}
