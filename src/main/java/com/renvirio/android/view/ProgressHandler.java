/*
 * Drives a ProgressView by message: 0 redraws, flips blinkState and reposts itself every 100 ms
 * until stopped is set; 1 redraws, reports a tick and restarts the 0 loop if restartOnFinish is
 * set.
 */
package com.renvirio.android.view;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final ProgressView view;

	ProgressHandler(ProgressView v) {
		view = v;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:
			view.invalidate();
			if (view.progressCallback != null) {
				view.progressCallback.onProgressTick();
			}
			if (view.restartOnFinish) {
				sendEmptyMessage(0);
			}
			break;

		case 0:
			if (view.progressCallback != null) {
				view.progressCallback.onProgressStart();
			}
			view.invalidate();
			view.blinkState = !view.blinkState;

			if (!view.stopped) {
				this.sendEmptyMessageDelayed(0, 100);
			}
			break;
		}

		super.dispatchMessage(msg);
	}

}
