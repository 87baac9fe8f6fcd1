/*
 * Media-controller show callback and the mirror of ControllerHiddenListener. It marks the back and
 * share buttons pressed and swaps the controller's foreground to the shown-state drawable, keeping
 * it VISIBLE.
 */
package com.renvirio.android;

import android.view.View;

import io.vov.vitamio.widget.MediaController.OnShownListener;

class ControllerShownListener implements OnShownListener {
	final VideoActivity activity;
	
	ControllerShownListener(VideoActivity videoActivity) {
		this.activity = videoActivity;
	}

	@Override
	public void onShown() {
		activity.backButton.setPressed(true);
		activity.shareButton.setPressed(true);
		activity.mediaController.setVisibility(View.VISIBLE);
		
		activity.mediaController.setForeground(activity.getResources().getDrawable(R.drawable.bg_video_controller_visable));
	}
}
