/*
 * Drives hold-to-talk voice messages on the chat's record button. A press starts recording under a
 * wake lock, dragging above the button switches the hint to cancel, and release either discards
 * the recording or stops and sends it. The recorder, wake lock and hint views all belong to
 * ChatActivity.
 */
package com.renvirio.android;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.renvirio.android.adapter.VoicePlayClickListener;
import com.renvirio.android.util.ActivityUtils;
import com.renvirio.android.util.MessageHelper;

class VoiceRecordTouchListener implements View.OnTouchListener {
	final ChatActivity chatActivity;

	VoiceRecordTouchListener(ChatActivity chatactivity) {
		this.chatActivity = chatactivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// When recording is unavailable, the press is refused, and returning false leaves the
			// rest of the gesture unhandled here.
			if (!ActivityUtils.isRecordAvailable()) {
				MessageHelper.getInstance().showToast(R.string.temporarily_unable_to_send_voice);
				return false;
			}
			try {
				view.setPressed(true);
				this.chatActivity.wakeLock.acquire();
				// Any voice message that is playing is stopped before recording starts.
				if (VoicePlayClickListener.isPlaying)
					VoicePlayClickListener.currentPlayer.stop();
				this.chatActivity.recordingContainer.setVisibility(View.VISIBLE);
				this.chatActivity.recordingHint.setText(this.chatActivity
						.getString(R.string.hold_to_talk_2));
				this.chatActivity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
				this.chatActivity.voiceRecorder.startRecording(null,
						this.chatActivity.toChatUsername, this.chatActivity
								.getApplicationContext());
			} catch (Exception e) {
				// A failure while starting undoes each step: pressed state, wake lock, recorder
				// and overlay. A failure toast follows.
				e.printStackTrace();
				view.setPressed(false);
				if (this.chatActivity.wakeLock.isHeld())
					this.chatActivity.wakeLock.release();
				if (this.chatActivity.voiceRecorder != null)
					this.chatActivity.voiceRecorder.discardRecording();
				this.chatActivity.recordingContainer.setVisibility(View.INVISIBLE);
				MessageHelper.getInstance().showToast(
						R.string.recoding_fail);
				return false;
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			// y is relative to the button, so a negative value means the finger is above its top
			// edge, which marks the recording for cancel.
			if (motionEvent.getY() < 0) {
				this.chatActivity.recordingHint
						.setText(this.chatActivity
								.getString(R.string.release_to_cancel));
				this.chatActivity.recordingHint
						.setBackgroundResource(R.drawable.chat_press_speak_btn_2);

			} else {
				this.chatActivity.recordingHint.setText(this.chatActivity
						.getString(R.string.hold_to_talk_2));
				this.chatActivity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
			}
			return true;
		case MotionEvent.ACTION_UP:
			view.setPressed(false);
			this.chatActivity.recordingContainer.setVisibility(View.INVISIBLE);
			// The wake lock is checked first because a failed start may have released it already.
			if (this.chatActivity.wakeLock.isHeld())
				this.chatActivity.wakeLock.release();
			// Releasing above the button discards the recording; anywhere else stops it and tries
			// to send.
			if (motionEvent.getY() < 0)
				this.chatActivity.voiceRecorder.discardRecording();
			else
				try {
					int i = this.chatActivity.voiceRecorder.stopRecoding();
					// A positive stopRecoding result goes to sendVoice as a string, for example 5
					// as "5". A result of -1011 shows the too-short toast, and any other result
					// shows recording failed.
					if (i > 0) {
						// send voice file
						this.chatActivity.sendVoice(this.chatActivity.voiceRecorder
								.getVoiceFilePath(), this.chatActivity.voiceRecorder
								.getVoiceFileName(this.chatActivity
										.toChatUsername), Integer.toString(i),
								false);
					} else if (i == -1011) {
						MessageHelper.getInstance().showToast(
								R.string.The_recording_length_is_too_short);

					} else {
						MessageHelper.getInstance().showToast(
								R.string.Recording_failed_please);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					MessageHelper.getInstance().showToast(
							R.string.send_failure_please_chat);
				}
			return true;
		default:
			// Other actions, such as a cancel, hide the overlay and discard the recording.
			this.chatActivity.recordingContainer.setVisibility(View.INVISIBLE);
			if (this.chatActivity.voiceRecorder != null)
				this.chatActivity.voiceRecorder.discardRecording();
			return false;
		}
	}
}
