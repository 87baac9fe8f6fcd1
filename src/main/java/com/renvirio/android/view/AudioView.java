/*
 * Plays and stops one audio clip on tap while showing an animated icon and the clip's length.
 * Playback goes through the shared AudioPlayerHelper instance, which this view joins as a listener
 * when it is constructed. update binds a clip and reads its current playing state and duration
 * from the helper, and the start and stop callbacks keep mPlaying and the animation in step as
 * playback changes. mPlaying decides whether a tap stops or starts playback.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.AudioInfo;
import com.renvirio.android.util.AudioPlayerHelper;

public class AudioView extends LinearLayout implements AudioPlayerHelper.AudioPlayerListener {

    private ImageView mAudioPlayIv;

    private TextView mAudioTimeTv;

    private AnimationDrawable mAudioAnimation;

    private AudioInfo mAudioInfo;

    /**
     * True while the bound clip is playing; update sets it from the helper and the listener
     * callbacks flip it.
     */
    private boolean mPlaying;

    public AudioView(Context context) {
        super(context);
        init();
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        View v = View.inflate(getContext(), R.layout.view_audio, this);

        mAudioPlayIv = (ImageView) v.findViewById(R.id.iv_audio_play);
        mAudioTimeTv = (TextView) v.findViewById(R.id.tv_audio_time);

        mAudioAnimation = (AnimationDrawable) getContext().getResources().getDrawable(
                R.anim.voice_playing);

        AudioPlayerHelper.getInstance(getContext()).addAudioPlayerListener(this);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlaying) {
                    AudioPlayerHelper.getInstance(getContext()).stopPlaying();
                } else {
                    AudioPlayerHelper.getInstance(getContext()).startPlaying(mAudioInfo);
                }
            }
        });
    }

    public void update(AudioInfo audioInfo) {
        mAudioInfo = audioInfo;

        mPlaying = AudioPlayerHelper.getInstance(getContext()).isPlaying(mAudioInfo);

        if (mPlaying) {
            mAudioPlayIv.setImageDrawable(mAudioAnimation);
            mAudioAnimation.start();
        } else {
            mAudioPlayIv.setImageResource(R.drawable.icon_voice_playing);
            mAudioAnimation.stop();
        }

        long time = AudioPlayerHelper.getInstance(getContext()).getAudioTime(mAudioInfo);
        if (time >= 0) {
            mAudioTimeTv.setVisibility(View.VISIBLE);
            mAudioTimeTv.setText(getAudioTime(time));
        } else {
            mAudioTimeTv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStartPlayAudio(AudioInfo audioInfo) {
        // Reacts only to the bound clip, and only when it is not already shown as playing, so
        // other clips' events and repeated starts do not restart the animation.
        if (!mPlaying && audioInfo.equals(mAudioInfo)) {
            mAudioPlayIv.setImageDrawable(mAudioAnimation);
            mAudioAnimation.start();

            mPlaying = true;
        }
    }

    @Override
    public void onStopPlayAudio(AudioInfo audioInfo) {
        if (mPlaying && audioInfo.equals(mAudioInfo)) {
            mAudioPlayIv.setImageResource(R.drawable.icon_voice_playing);
            mAudioAnimation.stop();

            mPlaying = false;
        }
    }

    private String getAudioTime(long millis) {
        // Splits the time into whole minutes and seconds, rounding any partial second up. Example:
        // 65,300 ms gives m = 1, and the 5,300 ms left is 5 s plus 1 for the 300 ms remainder, so
        // the text is 1'6".
        long m = millis / DateUtils.MINUTE_IN_MILLIS;
        long s = (millis - (m * DateUtils.MINUTE_IN_MILLIS)) / DateUtils.SECOND_IN_MILLIS
                + (millis % DateUtils.SECOND_IN_MILLIS == 0 ? 0 : 1);

        StringBuilder sb = new StringBuilder();
        // Minutes are left out when there are none; for example, 8,000 ms gives 8".
        if (m > 0) {
            sb.append(m).append("'");
        }
        sb.append(s).append("\"");
        return sb.toString();
    }
}
