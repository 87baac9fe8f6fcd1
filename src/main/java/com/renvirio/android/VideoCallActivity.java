/*
 * Runs one video call from create to destroy. onCreate reads the peer and the direction, wires the
 * buttons to onClick, hooks VideoSurfaceCallback to the peer's surface and registers
 * VideoCallStateListener with the chat manager. An incoming call then rings the default ringtone;
 * an outgoing one loads its ring sound and posts TimerInitTask. These helpers read and write the
 * package fields, such as callStatus, durationText, accepted, callConnected, callStarter, recorder
 * and streamId. saveCallRecord turns callStatus into a CallState and writes the record through
 * VoiceCallActivity, and onDestroy removes the listener, ends any call and frees the sounds.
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
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMVideoCallHelper;
import com.easemob.exceptions.EMNoActiveCallException;

/**
 * The video call screen: the peer's picture fills it, one's own sits in a corner. An incoming call
 * ("isComingCall") rings with refuse and answer; an outgoing one is placed once the peer's picture
 * has its window (VideoSurfaceCallback). The chat SDK reports the call's states to
 * VideoCallStateListener; when the call ends, the end task leaves the call record in the
 * conversation with the peer ("username") and closes the screen.
 */
public class VideoCallActivity extends Activity implements View.OnClickListener {

	/** Whether the outgoing call has been placed. */
	static final class CallStarter {
		private boolean started;

		boolean isStarted() {
			return started;
		}

		void setStarted(boolean started) {
			this.started = started;
		}
	}

	View rootView;
	/** The screen again, as the closing task names it. */
	View contentView;
	TextView callStateView;
	Chronometer timer;
	/** The ringing controls (refuse, answer), gone once the call is accepted. */
	View ringIcon;
	ImageView hangUpIcon;
	/**
	 * Empty until the call's duration is set; only a record ending as NORMAL puts it into the
	 * text.
	 */
	String durationText = "";
	/**
	 * It starts as CANCED, so a call that ends with no other status set is recorded with the
	 * cancelled text.
	 */
	CallStatus callStatus = CallStatus.CANCED;
	String peerUsername;
	boolean incoming;
	/** This screen carries pictures: its normal end says so. */
	boolean isVideo = true;
	/** The user answered the incoming call. */
	boolean accepted;
	/** The call was accepted and is on. */
	boolean callConnected;
	EMVideoCallHelper videoView;
	final CallStarter callStarter = new CallStarter();
	/** Plays the ring heard while an outgoing call waits for the peer. */
	SoundPool recorder;
	/**
	 * Holds the stream id from obtainStreamId so the looping ring can be stopped; SoundPool gives
	 * 0 when play fails.
	 */
	int streamId;

	private final Handler handler = new Handler();
	private VideoCallStateListener listener;
	private int outgoingSound;
	private Ringtone ringtone;
	private AudioManager audioManager;
	private ImageView muteImage;
	private ImageView handsfreeImage;
	private boolean muted;
	private boolean handsfree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_call);
		peerUsername = getIntent().getStringExtra("username");
		incoming = getIntent().getBooleanExtra("isComingCall", false);

		rootView = findViewById(R.id.root_layout);
		contentView = rootView;
		callStateView = (TextView) findViewById(R.id.tv_call_state);
		timer = (Chronometer) findViewById(R.id.chronometer);
		ringIcon = findViewById(R.id.ll_coming_call);
		hangUpIcon = (ImageView) findViewById(R.id.btn_hangup_call);
		// When the last message carries no nickname, or there is no message, the username is shown
		// instead.
		String nickname = VoiceCallActivity.peerNickname(peerUsername);
		((TextView) findViewById(R.id.tv_nick)).setText(TextUtils.isEmpty(nickname) ? peerUsername : nickname);
		muteImage = (ImageView) findViewById(R.id.iv_mute);
		handsfreeImage = (ImageView) findViewById(R.id.iv_handsfree);
		findViewById(R.id.btn_refuse_call).setOnClickListener(this);
		findViewById(R.id.btn_answer_call).setOnClickListener(this);
		hangUpIcon.setOnClickListener(this);
		muteImage.setOnClickListener(this);
		handsfreeImage.setOnClickListener(this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		videoView = EMVideoCallHelper.getInstance();
		((SurfaceView) findViewById(R.id.opposite_surface)).getHolder().addCallback(new VideoSurfaceCallback(this));
		listener = new VideoCallStateListener(this);
		// The listener is registered before any ringing, so no state change of this call is
		// missed. It is removed again on refuse or in onDestroy.
		EMChatManager.getInstance().addVoiceCallStateChangeListener(listener);
		if (incoming) {
			ringIcon.setVisibility(View.VISIBLE);
			callStateView.setText(R.string.call_video_incoming);
			ringtone = RingtoneManager.getRingtone(this,
					RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
			if (ringtone != null) {
				ringtone.play();
			}
		} else {
			// The pool holds one stream at most, on the ring stream. load is asynchronous, which
			// is why the play waits.
			recorder = new SoundPool(1, AudioManager.STREAM_RING, 0);
			outgoingSound = recorder.load(this, R.raw.outgoing, 1);
			// The ring starts once the sound has had time to load.
			handler.postDelayed(new TimerInitTask(this), 300);
		}
	}

	/** Starts the outgoing ring, looping until stopped; the stream's id stops it. */
	int obtainStreamId() {
		// Plays at volume 0.3 on both sides, with priority 1, loop -1 (forever) and rate 1.
		return recorder.play(outgoingSound, 0.3f, 0.3f, 1, -1, 1);
	}

	/** Stops the ringing of an incoming call. */
	void stopCallSound() {
		if (ringtone != null && ringtone.isPlaying()) {
			ringtone.stop();
		}
	}

	/** The call's end: the result for a caller that waits for one, and the call record. */
	void setResultCode(int resultCode) {
		// The result is set before the record is written, and the record uses callStatus as it
		// stands at this call.
		setResult(resultCode);
		saveCallRecord();
	}

	/** Leaves this call's record in the conversation with the peer. */
	void saveCallRecord() {
		// true sets the video flag. CallState.valueOf throws IllegalArgumentException for a name
		// CallState lacks, so both enums must keep the same names; for example, REFUESD maps to
		// REFUESD.
		VoiceCallActivity.saveCallRecord(this, peerUsername, incoming, true,
				CallState.valueOf(callStatus.name()), durationText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_refuse_call:
			stopCallSound();
			callStatus = CallStatus.REFUESD;
			// The screen ends itself as refused, so the SDK's end report is not awaited.
			EMChatManager.getInstance().removeCallStateChangeListener(listener);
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
			accepted = true;
			try {
				// Unlike the voice screen, the ringtone is not stopped here.
				EMChatManager.getInstance().answerCall();
			} catch (EMNoActiveCallException e) {
				// the caller gave up meanwhile
				finish();
			}
			break;
		case R.id.btn_hangup_call:
			// The button is disabled so a second tap cannot end the call twice. The SDK's end
			// report then drives the record and the closing.
			hangUpIcon.setEnabled(false);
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

	@Override
	protected void onDestroy() {
		// A call still on when the screen goes is ended with it.
		EMChatManager.getInstance().removeCallStateChangeListener(listener);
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
