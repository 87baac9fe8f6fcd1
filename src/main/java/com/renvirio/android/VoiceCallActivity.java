/*
 * Runs one voice call and writes its record. onCreate reads the peer and the direction, wires
 * every button to onClick and registers VoiceCallController with the chat manager. An incoming
 * call shows the answer and refuse layout and rings. An outgoing one loads its ring, posts
 * ReadyCheckTask and places the call, reporting a service that is not ready through
 * NotConnectedTask. The controller and these tasks update the package fields, such as callState,
 * callDuration, isAnswered, endCallTriggerByMe and streamId, and call resetUi once the call is on.
 * The static peerNickname and saveCallRecord are shared with VideoCallActivity, and onDestroy
 * removes the controller, ends any call and frees the sounds.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EMNoActiveCallException;
import com.easemob.exceptions.EMServiceNotReadyException;

/**
 * The voice call screen. An incoming call ("isComingCall") rings with refuse and answer; an
 * answered call shows its running time with mute, speaker and hang-up. The chat SDK reports the
 * call's states to VoiceCallController; when the call ends, its end task leaves the call record in
 * the conversation with the peer ("username") and closes the screen.
 */
public class VoiceCallActivity extends Activity implements View.OnClickListener {

	final Handler handler = new Handler();
	Chronometer chronometer;
	/** The running time again, as the accept task names it. */
	Chronometer timer;
	TextView callStateText;
	/** The call state text again, as the state tasks name it. */
	TextView statusText;
	/**
	 * Empty until the call's helpers set it; only the NORMAL record text uses it.
	 */
	String callDuration = "";
	/**
	 * It starts as CANCED, so an end with no other state set falls to the default case of
	 * saveCallRecord, the cancelled text.
	 */
	CallState callState = CallState.CANCED;
	boolean isInComingCall;
	boolean isAnswered;
	/**
	 * Set to true only by the hang-up tap.
	 */
	boolean endCallTriggerByMe;
	/** Plays the ring heard while an outgoing call waits for the peer. */
	SoundPool recorder;
	/**
	 * Holds the id returned by obtainStreamId, which is needed to stop the looping ring; 0 means
	 * play failed.
	 */
	int streamId;

	private String username;
	private VoiceCallController controller;
	private int outgoingSound;
	private Ringtone ringtone;
	private AudioManager audioManager;
	private View comingCallLayout;
	private View hangupButton;
	private View voiceControl;
	private ImageView muteImage;
	private ImageView handsfreeImage;
	private boolean muted;
	private boolean handsfree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_call);
		username = getIntent().getStringExtra("username");
		isInComingCall = getIntent().getBooleanExtra("isComingCall", false);

		chronometer = (Chronometer) findViewById(R.id.chronometer);
		timer = chronometer;
		callStateText = (TextView) findViewById(R.id.tv_call_state);
		statusText = callStateText;
		String nickname = peerNickname(username);
		((TextView) findViewById(R.id.tv_nick)).setText(TextUtils.isEmpty(nickname) ? username : nickname);
		comingCallLayout = findViewById(R.id.ll_coming_call);
		hangupButton = findViewById(R.id.btn_hangup_call);
		voiceControl = findViewById(R.id.ll_voice_control);
		muteImage = (ImageView) findViewById(R.id.iv_mute);
		handsfreeImage = (ImageView) findViewById(R.id.iv_handsfree);
		findViewById(R.id.btn_refuse_call).setOnClickListener(this);
		findViewById(R.id.btn_answer_call).setOnClickListener(this);
		hangupButton.setOnClickListener(this);
		muteImage.setOnClickListener(this);
		handsfreeImage.setOnClickListener(this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		controller = new VoiceCallController(this);
		EMChatManager.getInstance().addVoiceCallStateChangeListener(controller);
		if (isInComingCall) {
			comingCallLayout.setVisibility(View.VISIBLE);
			// The hang-up button stays hidden while the call rings; resetUi shows it once the call
			// is on.
			hangupButton.setVisibility(View.GONE);
			callStateText.setText(R.string.call_voice_incoming);
			ringtone = RingtoneManager.getRingtone(this,
					RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
			if (ringtone != null) {
				ringtone.play();
			}
		} else {
			// The pool holds one stream at most, on the ring stream. Loading is asynchronous,
			// hence the delayed start.
			recorder = new SoundPool(1, AudioManager.STREAM_RING, 0);
			outgoingSound = recorder.load(this, R.raw.outgoing, 1);
			// The ring starts once the sound has had time to load.
			handler.postDelayed(new ReadyCheckTask(this), 300);
			try {
				// The call is placed right after the ring is scheduled. If the service is not
				// ready, runOnUiThread runs NotConnectedTask at once, because onCreate is already
				// on the UI thread.
				EMChatManager.getInstance().makeVoiceCall(username);
			} catch (EMServiceNotReadyException e) {
				runOnUiThread(new NotConnectedTask(this));
			}
		}
	}

	/** Starts the outgoing ring, looping until stopped; the stream's id stops it. */
	int obtainStreamId() {
		// Plays at volume 0.3 on both sides, with priority 1, loop -1 (forever) and rate 1.
		return recorder.play(outgoingSound, 0.3f, 0.3f, 1, -1, 1);
	}

	/** The call is on: the ringing controls give way to the hang-up and the sound controls. */
	void resetUi() {
		comingCallLayout.setVisibility(View.GONE);
		hangupButton.setVisibility(View.VISIBLE);
		voiceControl.setVisibility(View.VISIBLE);
	}

	private void stopCallSound() {
		if (ringtone != null && ringtone.isPlaying()) {
			ringtone.stop();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_refuse_call:
			stopCallSound();
			callState = CallState.REFUESD;
			// The screen ends itself as refused, so the SDK's end report is not awaited.
			EMChatManager.getInstance().removeCallStateChangeListener(controller);
			try {
				// If no call is active, the exception is only logged, and the record and finish
				// still happen.
				EMChatManager.getInstance().rejectCall();
			} catch (EMNoActiveCallException e) {
				e.printStackTrace();
			}
			saveCallRecord();
			finish();
			break;
		case R.id.btn_answer_call:
			// Answering hides only the ringing layout; the hang-up button and the sound controls
			// come back through resetUi.
			stopCallSound();
			comingCallLayout.setVisibility(View.GONE);
			isAnswered = true;
			try {
				EMChatManager.getInstance().answerCall();
			} catch (EMNoActiveCallException e) {
				// the caller gave up meanwhile
				finish();
			}
			break;
		case R.id.btn_hangup_call:
			// The button is disabled against a second tap. endCallTriggerByMe is set before
			// endCall, so it is already true when the end is reported.
			hangupButton.setEnabled(false);
			endCallTriggerByMe = true;
			EMChatManager.getInstance().endCall();
			break;
		case R.id.iv_mute:
			// Each tap flips the flag, applies it to the system microphone mute and swaps the icon
			// to match.
			muted = !muted;
			audioManager.setMicrophoneMute(muted);
			muteImage.setImageResource(muted ? R.drawable.icon_mute_on : R.drawable.icon_mute_normal);
			break;
		case R.id.iv_handsfree:
			// Each tap flips the speaker and swaps the icon to match.
			handsfree = !handsfree;
			audioManager.setSpeakerphoneOn(handsfree);
			handsfreeImage.setImageResource(handsfree ? R.drawable.icon_speaker_on : R.drawable.icon_speaker_normal);
			break;
		default:
			break;
		}
	}

	/**
	 * The peer's nickname as the last message with them tells it, as the message centre reads it:
	 * the "other_" attributes of a sent message, the sender's "my_" ones of a received one.
	 */
	static String peerNickname(String peer) {
		EMMessage last = EMChatManager.getInstance().getConversation(peer).getLastMessage();
		// An empty conversation has no last message, which gives an empty name.
		if (last == null) {
			return "";
		}
		return last.getStringAttribute(last.direct == EMMessage.Direct.SEND ? "other_userinfo_nickname"
				: "my_user_nickname", "");
	}

	/** Leaves this call's record in the conversation with the peer. */
	void saveCallRecord() {
		// false means this screen's record carries the voice flag, not the video one.
		saveCallRecord(this, username, isInComingCall, false, callState, callDuration);
	}

	/**
	 * Leaves the record of a call in the conversation with the peer: a text message flagged as a
	 * voice (or video) call, received from the peer for an incoming call, sent to the peer for an
	 * outgoing one, telling how long the call ran or what ended it, and naming the peer as their
	 * messages do.
	 */
	static void saveCallRecord(Context context, String peer, boolean incoming, boolean video, CallState state,
			String duration) {
		String text;
		// CANCED and any state not listed fall to the default, the cancelled text. Only NORMAL
		// puts the duration in; for example, a duration of 00:42 is passed into
		// call_record_normal.
		switch (state) {
		case NORMAL:
			text = context.getString(R.string.call_record_normal, duration);
			break;
		case REFUESD:
			text = context.getString(R.string.call_record_refused);
			break;
		case BEREFUESD:
			text = context.getString(R.string.call_record_be_refused);
			break;
		case UNANSWERED:
			text = context.getString(R.string.call_record_unanswered);
			break;
		case OFFLINE:
			text = context.getString(R.string.call_record_offline);
			break;
		case NORESPONSE:
			text = context.getString(R.string.call_record_no_response);
			break;
		case BUSY:
			text = context.getString(R.string.call_record_busy);
			break;
		default:
			text = context.getString(R.string.call_record_cancelled);
			break;
		}
		EMMessage message;
		// The message's direction follows the call, so the record lands in the conversation with
		// the peer either way.
		if (incoming) {
			message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			message.setFrom(peer);
		} else {
			message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.setReceipt(peer);
		}
		message.addBody(new TextMessageBody(text));
		// Each record carries exactly one of the two flags, chosen by video.
		message.setAttribute(video ? "is_video_call" : "is_voice_call", true);
		// The key mirrors what peerNickname reads: my_user_nickname on a received message,
		// other_userinfo_nickname on a sent one. A later lookup over this record therefore finds
		// the same name. The name is read before this record is saved.
		message.setAttribute(incoming ? "my_user_nickname" : "other_userinfo_nickname", peerNickname(peer));
		// The status is set to SUCCESS before saving, and no send call is made here.
		message.status = EMMessage.Status.SUCCESS;
		EMChatManager.getInstance().saveMessage(message);
	}

	@Override
	protected void onDestroy() {
		// A call still on when the screen goes is ended with it.
		EMChatManager.getInstance().removeCallStateChangeListener(controller);
		// endCall runs here even after a refuse or hang-up has already ended the call.
		EMChatManager.getInstance().endCall();
		stopCallSound();
		// The SoundPool exists only for outgoing calls.
		if (recorder != null) {
			recorder.release();
		}
		super.onDestroy();
	}
}
