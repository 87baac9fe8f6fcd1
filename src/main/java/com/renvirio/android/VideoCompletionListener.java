/*
 * On playback completion, posts CompletionResetTask on the video view with a one-second delay.
 * That task restores the play button and flags the next click to restart the video.
 */
package com.renvirio.android;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnCompletionListener;

class VideoCompletionListener implements OnCompletionListener {
	final VideoActivity activity;
	
	VideoCompletionListener(VideoActivity videoActivity) {
		this.activity = videoActivity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// show the play button again shortly after playback ends
		activity.videoView.postDelayed(new CompletionResetTask(this), 1000L);
	}
}
