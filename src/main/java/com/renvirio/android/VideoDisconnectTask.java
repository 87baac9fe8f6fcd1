/*
 * Runs on the UI thread when a video call disconnects. It stops the timer, saves its text as the
 * call duration and picks a call status and message. The SDK error is checked first; the accepted
 * and incoming flags decide only when no listed error matches. It then schedules the fade-out and
 * finish.
 */
package com.renvirio.android;

import com.easemob.chat.EMCallStateChangeListener.CallError;

class VideoDisconnectTask implements Runnable {
	final VideoCallStateListener listener;
	
	private final CallError error;

	VideoDisconnectTask(VideoCallStateListener callStateListener, CallError callError) {
		this.listener = callStateListener;
		this.error = callError;
	}

	/**
	 * Waits 200 ms so the final status text is visible before FadeOutFinishTask fades and finishes
	 * the activity.
	 */
	private void scheduleFinish() {
		listener.activity.rootView.postDelayed(new FadeOutFinishTask(this), 200L);
	}

	@Override
	public void run() {
		VideoCallActivity activity = listener.activity;
		activity.timer.stop();
		// Read after stop(), so durationText holds the final elapsed time as displayed.
		activity.durationText = activity.timer.getText().toString();
		String hangupText = activity.getResources().getString(R.string.hang_up);
		String machineBusyText = activity.getResources().getString(R.string.call_busy);
		String offlineText = activity.getResources().getString(R.string.call_offline);
		String busyText = activity.getResources().getString(R.string.call_line_busy);
		String noResponseText = activity.getResources().getString(R.string.call_no_response);
		String normalStateText = activity.getResources().getString(R.string.call_label_normal);
		String normalStateText2 = activity.getResources().getString(R.string.call_state_normal);
		String unansweredStateText = activity.getResources().getString(R.string.call_unanswered);
		String cancelledStateText = activity.getResources().getString(R.string.call_abort);
		
		if (error == CallError.REJECTED) { // 对方拒绝
			activity.callStatus = CallStatus.BEREFUESD;
			activity.callStateView.setText(hangupText);
		} else if (error == CallError.ERROR_TRANSPORT) { // 网络通信出错
			// A transport error sets only the text, and callStatus keeps its previous value.
			activity.callStateView.setText(machineBusyText);
		} else if (error == CallError.ERROR_INAVAILABLE) { // 对方不在线
			activity.callStatus = CallStatus.OFFLINE;
			activity.callStateView.setText(offlineText);
		} else if (error == CallError.ERROR_BUSY) { // 正在忙
			activity.callStatus = CallStatus.BUSY;
			activity.callStateView.setText(busyText);
		} else if (error == CallError.ERROR_NORESPONSE) { // 对方未响应
			activity.callStatus = CallStatus.NORESPONSE;
			activity.callStateView.setText(noResponseText);
		} else if (activity.accepted) {
			activity.callStatus = CallStatus.NORMAL;
			if (activity.isVideo) {
				activity.callStateView.setText(normalStateText);
			}else {
				activity.callStateView.setText(normalStateText2);
			}
		} else if (activity.incoming) {
			activity.callStatus = CallStatus.UNANSWERED;
			activity.callStateView.setText(unansweredStateText);
		} else {
			// For an outgoing call, the status becomes cancelled unless it is already NORMAL, for
			// example after VideoAcceptedTask ran. In that case the normal label is shown.
			if (activity.callStatus != CallStatus.NORMAL) {
				activity.callStatus = CallStatus.CANCED;
				activity.callStateView.setText(cancelledStateText);
			} else {
				activity.callStateView.setText(normalStateText);
			}
		}
		
		scheduleFinish();
	}
}
