// Stand-in for Vitamio's VideoView (io.vov.vitamio.widget): opens a video and keeps its play, pause and seek state without decoding or drawing it.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

/**
 * This stub is a plain View, while Vitamio's VideoView is a SurfaceView that the decoder draws
 * into.
 */
public class VideoView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaPlayer player = new MediaPlayer();

    private MediaController controller;

    private MediaPlayer.OnPreparedListener preparedListener;

    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    /** Opens the video from its start, paused; it is ready once the call has returned. */
    public void setVideoURI(Uri uri) {
        // No decoding starts in this stub, while Vitamio prepares the stream in the background and
        // calls onPrepared only when it is ready.
        final MediaPlayer opened = new MediaPlayer();
        player = opened;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (player == opened && preparedListener != null) {
                    preparedListener.onPrepared(opened);
                }
            }
        });
    }

    public void setMediaController(MediaController controller) {
        this.controller = controller;
        controller.player = this;
        controller.hide();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /** Where the next start begins, in ms. */
    public void setOffset(long msec) {
        player.seekTo(msec);
    }

    public void seekTo(long msec) {
        player.seekTo(msec);
        final MediaPlayer seeked = player;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete(seeked);
                }
            }
        });
    }

    /** Nothing is drawn, so the picture's layout and aspect ratio change nothing. */
    public void setVideoLayout(int layout, float aspectRatio) {
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /** Without decoding the video's length is unknown, so playback never completes. */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    }

    /** Nothing is streamed without decoding, so there is no buffering to report. */
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
    }

    /** Nothing is streamed without decoding, so there is no buffering to report. */
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
    }

    /** A tap shows the controller, or hides it if it is showing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This stub toggles the controller in any state, while Vitamio's VideoView toggles it only
        // once a video is in a playback state.
        if (event.getAction() == MotionEvent.ACTION_UP && controller != null) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        return true;
    }
}
