/*
 * Final step after a call ends. It saves the call record, starts an 800 ms fade-out on the call
 * action bar, and finishes the activity straight away without waiting for the fade.
 */
package com.renvirio.android;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeOutAndFinish implements Runnable {
    final CallEndTask task;

    FadeOutAndFinish(CallEndTask task) {
        this.task = task;
    }

	@Override
	public void run() {
		task.controller.activity.saveCallRecord();

		Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
		alphaAnim.setDuration(800);
		task.controller.activity.findViewById(R.id.ll_call_action).startAnimation(alphaAnim);
		task.controller.activity.finish();
	}
}
