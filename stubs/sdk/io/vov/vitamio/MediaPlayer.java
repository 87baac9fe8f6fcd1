// Stand-in for Vitamio's MediaPlayer (io.vov.vitamio): keeps play, pause, position and speed without decoding anything.
package io.vov.vitamio;

import android.os.SystemClock;

public class MediaPlayer {

    public static final int MEDIA_INFO_BUFFERING_START = 701;

    public static final int MEDIA_INFO_BUFFERING_END = 702;

    private boolean playing;

    /** The position in ms at the moment {@link #since}; it moves on at the speed while playing. */
    private long position;

    private long since;

    private float speed = 1.0f;

    public void setPlaybackSpeed(float speed) {
        seekTo(getCurrentPosition());
        this.speed = speed;
    }

    /**
     * This stub starts in any state, while Vitamio's player must first be given a source and
     * prepared.
     */
    public void start() {
        if (!playing) {
            since = SystemClock.uptimeMillis();
            playing = true;
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return playing ? position + (long) ((SystemClock.uptimeMillis() - since) * speed) : position;
    }

    /**
     * This stub seeks at once and calls no listener, while Vitamio seeks in the background and
     * reports through OnSeekCompleteListener.
     */
    public void seekTo(long msec) {
        position = msec;
        since = SystemClock.uptimeMillis();
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }
}
