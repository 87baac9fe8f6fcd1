/*
 * Plays a short bundled sound through one MediaPlayer kept by a singleton, and skips playback when
 * the system stream volume is zero.
 */
package com.renvirio.android.center;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.renvirio.android.util.TripLog;

public class MediaCenter {

    private static MediaCenter sInstance = null;

    private MediaPlayer mMediaPlayer = null;

    private MediaCenter() {
        super();
    }

    public static synchronized MediaCenter getInstance() {
        if (sInstance == null) {
            sInstance = new MediaCenter();
        }

        return sInstance;
    }

    public void playGoldPrompt(Context context) {
        Uri soundUri = Uri.parse("android.resource://com.renvirio.android/raw/gold_prompt");
        play(context, soundUri);
    }

    /**
     * Any sound already playing is stopped and replaced rather than mixed.
     */
    private void play(Context context, Uri soundUri) {
        final int currentVolume = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .getStreamVolume(AudioManager.STREAM_SYSTEM);

        if (currentVolume == 0) {
            return;
        }

        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }

        if (mMediaPlayer.isLooping() || mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }

        // MediaPlayer needs reset, setDataSource, prepare and start in this order; prepare blocks
        // until the sound is ready.
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(context, soundUri);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            TripLog.logException(e);
            // After a failure the broken player is released and swapped for a new one, so the next
            // call starts from a fresh state.
            mMediaPlayer.release();
            mMediaPlayer = null;
            mMediaPlayer = new MediaPlayer();
        }
    }

}
