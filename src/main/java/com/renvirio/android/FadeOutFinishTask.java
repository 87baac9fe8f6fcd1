/*
 * Posted 200 ms after a video call disconnects. It stores result code 1 on the activity, starts an
 * 800 ms fade-out of the content view and then finishes the activity.
 */
package com.renvirio.android;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeOutFinishTask implements Runnable {
	final VideoDisconnectTask task;
	
	FadeOutFinishTask(VideoDisconnectTask videoDisconnectTask) {
		this.task = videoDisconnectTask;
	}

	@Override
	public void run() {
		task.listener.activity.setResultCode(1);
		Animation animation = new AlphaAnimation(1f, 0f);
		animation.setDuration(800L);
		task.listener.activity.contentView.startAnimation(animation);
		task.listener.activity.finish();
	}
}
