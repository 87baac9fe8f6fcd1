/*
 * Runs on the UI thread when a video call is accepted. It stops the recorder on the current stream
 * and the ringing sound, then swaps in the hang-up icon and marks the call connected. It starts
 * the call timer and sets the status to NORMAL, which the disconnect task later checks.
 */
package com.renvirio.android;

import android.os.SystemClock;
import android.view.View;

class VideoAcceptedTask implements Runnable {
	final VideoCallStateListener listener;
	
	VideoAcceptedTask(VideoCallStateListener callStateListener) {
		this.listener = callStateListener;
	}

	@Override
	public void run() {
		// Any exception from stopping the recorder is swallowed, so the UI updates below still
		// run.
		try {
			if (listener.activity.recorder != null) {
				listener.activity.recorder.stop(listener.activity.streamId);
			}
		} catch (Exception e) {
		}
		listener.activity.stopCallSound();
		
		listener.activity.hangUpIcon.setImageResource(R.drawable.ic_call_video_hangup);
		
		listener.activity.callConnected = true;
		
		listener.activity.timer.setVisibility(View.VISIBLE);
		// The base is set to the current elapsedRealtime, so the timer counts from zero at the
		// moment of acceptance.
		listener.activity.timer.setBase(SystemClock.elapsedRealtime());
		listener.activity.timer.start();
		listener.activity.ringIcon.setVisibility(View.INVISIBLE);
		listener.activity.callStateView.setText(R.string.call_label_accept);
		listener.activity.callStatus = CallStatus.NORMAL;
	}
}
