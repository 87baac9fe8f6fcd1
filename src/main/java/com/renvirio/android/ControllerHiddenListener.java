/*
 * Media-controller hide callback. It releases the pressed state of the back and share buttons and
 * swaps the controller's foreground to the hidden-state drawable. The controller itself stays
 * VISIBLE, so only its foreground changes.
 */
package com.renvirio.android;

import android.view.View;

import io.vov.vitamio.widget.MediaController.OnHiddenListener;

class ControllerHiddenListener implements OnHiddenListener {
	final VideoActivity activity;
	
	ControllerHiddenListener(VideoActivity videoActivity) {
		this.activity = videoActivity;
	}

	@Override
	public void onHidden() {
		activity.backButton.setPressed(false);
		activity.shareButton.setPressed(false);
		activity.mediaController.setVisibility(View.VISIBLE);
		
		activity.mediaController.setForeground(activity.getResources().getDrawable(R.drawable.bg_video_controller_invisable));
	}
}
