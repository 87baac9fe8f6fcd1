/*
 * Runs when the video is prepared. It clears both playback flags, hides the play button and shows
 * the controller. It also resets the playback speed to 1.0 and applies the video view's layout
 * before playback begins.
 */
package com.renvirio.android;

import android.view.View;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnPreparedListener;

class VideoPreparedListener implements OnPreparedListener {
	final VideoActivity activity;
	
	VideoPreparedListener(VideoActivity videoActivity) {
		this.activity = videoActivity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.controllerVisible = false;
		activity.isLandscape = false;
		
		activity.playButton.setVisibility(View.GONE);
		
		activity.mediaController.show();
		
		mp.setPlaybackSpeed(1.0f);
		activity.videoView.setVideoLayout(1, 0.0f);
	}
}
