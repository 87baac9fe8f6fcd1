/*
 * Shows a recorded voice clip with a play toggle, a duration label and a delete button. Playback
 * goes through the shared VoicePlayerHelper instance: clicks ask it to start or stop, and the
 * view, registered as its listener in init, switches between a static icon and the voice_playing
 * animation when told that a clip started or stopped. update sets which clip the view represents
 * and reads mPlaying from the helper. Deletion is only reported to the OnVoiceClickListener; the
 * view changes nothing by itself.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.util.VoicePlayerHelper;

public class SendVoiceView extends FrameLayout implements VoicePlayerHelper.VoicePlayerListener {

	private LinearLayout mVoiceLt;
	private ImageView mVoicePlayIv;
	private TextView mVoiceTimeTv;
	private ImageView mVoiceDelIv;

	private OnVoiceClickListener mListener;

	private String mVoicePath;
	private int mVoiceLength;
	/**
	 * mPlaying tracks whether the helper is playing mVoicePath, and the click handler relies on it
	 * to choose between stopping and starting.
	 */
	private boolean mPlaying;

	private AnimationDrawable mVoiceAnimation;

	public static interface OnVoiceClickListener {
		public void onVoiceDel(SendVoiceView view, String voicePath);
	}

	public SendVoiceView(Context context) {
		super(context);

		init();
	}

	public SendVoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public void setOnVoiceClickListener(OnVoiceClickListener listener) {
		mListener = listener;
	}

	@SuppressWarnings("deprecation")
	private void init() {
		View view = View.inflate(getContext(), R.layout.view_send_voice, this);

		mVoiceLt = (LinearLayout) view.findViewById(R.id.lt_voice);
		mVoicePlayIv = (ImageView) view.findViewById(R.id.iv_voice_play);
		mVoiceTimeTv = (TextView) view.findViewById(R.id.tv_voice_time);
		mVoiceDelIv = (ImageView) view.findViewById(R.id.iv_voice_del);

		mVoiceAnimation = (AnimationDrawable) getContext().getResources()
				.getDrawable(R.anim.voice_playing);

		VoicePlayerHelper.getInstance(getContext()).addVoicePlayerListener(
				this);

		mVoiceLt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPlaying) {
					VoicePlayerHelper.getInstance(getContext()).stopPlaying();
				} else {
					VoicePlayerHelper.getInstance(getContext()).startPlaying(
							mVoicePath);
				}
			}

		});

		mVoiceDelIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onVoiceDel(SendVoiceView.this, mVoicePath);
				}
			}
		});
	}

	public void update(String voicePath, int voiceLength) {
		mVoicePath = voicePath;
		mVoiceLength = voiceLength;
		mPlaying = VoicePlayerHelper.getInstance(getContext()).isPlaying(
				voicePath);
		if (mPlaying) {
			mVoicePlayIv.setImageDrawable(mVoiceAnimation);
			mVoiceAnimation.start();
		} else {
			mVoicePlayIv.setImageResource(R.drawable.icon_voice_playing);
			mVoiceAnimation.stop();
		}

		// A negative length hides the duration label; zero still shows it, as 0".
		if (mVoiceLength >= 0) {
			mVoiceTimeTv.setVisibility(View.VISIBLE);
			mVoiceTimeTv.setText(getAudioTime(mVoiceLength));
		} else {
			mVoiceTimeTv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStartPlayVoice(String voicePath) {
		// The callback carries a path, so only the view whose mVoicePath matches, and which is not
		// already animating, switches to the animation.
		if (!mPlaying) {
			if (voicePath.equals(mVoicePath)) {
				mVoicePlayIv.setImageDrawable(mVoiceAnimation);
				mVoiceAnimation.start();
				mPlaying = true;
			}
		}
	}

	@Override
	public void onStopPlayVoice(String voicePath) {
		// This mirrors onStartPlayVoice: only a matching view that is currently animating goes
		// back to the static icon.
		if (mPlaying) {
			if (voicePath.equals(mVoicePath)) {
				mVoicePlayIv.setImageResource(R.drawable.icon_voice_playing);
				mVoiceAnimation.stop();
				mPlaying = false;
			}
		}
	}

	/**
	 * Treats length as milliseconds: first whole minutes, then the remaining seconds, plus one
	 * whenever a partial second is left over. For example, 65500 gives minute 1 and second 5 + 1 =
	 * 6, printed as 1'6". The minute part is left out when it is zero.
	 */
	private String getAudioTime(long length) {
		long minute = length / (60 * 1000);
		long second = (length - ((long) minute * 60 * 1000)) / 1000
				+ (length % 1000 == 0 ? 0 : 1);
		StringBuilder timeBuilder = new StringBuilder();
		if (minute > 0) {
			timeBuilder.append(minute).append("'");
		}
		timeBuilder.append(second).append("\"");

		return timeBuilder.toString();
	}
}
