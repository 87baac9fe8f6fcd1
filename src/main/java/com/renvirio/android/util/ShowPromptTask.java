/*
 * Runs a delayed prompt: unless the activity is finishing, it shows a FloatingPopup at the view
 * only if the prompt has not been recorded as shown, and reports that outcome to the optional
 * callback.
 */
package com.renvirio.android.util;

import android.app.Activity;
import android.view.View;

class ShowPromptTask implements Runnable {

	final PromptType promptType;
	private final Activity activity;
	private final View view;
	private final PromptListener callback;

	ShowPromptTask(PromptType promptType, Activity activity, View view,
			PromptListener cb) {
		this.promptType = promptType;
		this.activity = activity;
		this.view = view;
		this.callback = cb;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			boolean first = !promptType.isShown(activity);
			if (first) {
				new FloatingPopup(activity).showAt(view, promptType);
			}
			if (callback != null) {
				callback.onResult(first);
			}
		}
	}
}
