// Stand-in for a Vitamio fork's MediaController (io.vov.vitamio.widget): a pause/play button over the VideoView, shown for a few seconds at a time.
package io.vov.vitamio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class MediaController extends FrameLayout {

    private static final int SHOW_TIMEOUT = 3000;

    /** Set by VideoView.setMediaController. */
    VideoView player;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean showing;

    private final ImageButton pauseButton;

    private OnShownListener shownListener;

    private OnHiddenListener hiddenListener;

    private OnPausePlayListener pausePlayListener;

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub shows only this button, while Vitamio's controller also has a seek bar and the
        // current and total times.
        pauseButton = new ImageButton(context);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null && player.isPlaying()) {
                    player.pause();
                    resetPLayButton();
                    if (pausePlayListener != null) {
                        pausePlayListener.onPause();
                    }
                } else {
                    play();
                }
                show();
            }
        });
        addView(pauseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        resetPLayButton();
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shows the controller; it hides again after a few seconds. */
    public void show() {
        setVisibility(VISIBLE);
        if (!showing) {
            showing = true;
            if (shownListener != null) {
                shownListener.onShown();
            }
        }
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, SHOW_TIMEOUT);
    }

    public void hide() {
        handler.removeCallbacks(hideTask);
        setVisibility(GONE);
        if (showing) {
            showing = false;
            if (hiddenListener != null) {
                hiddenListener.onHidden();
            }
        }
    }

    public void play() {
        if (player != null) {
            player.start();
        }
        pauseButton.setImageResource(android.R.drawable.ic_media_pause);
        if (pausePlayListener != null) {
            pausePlayListener.onPlay();
        }
    }

    /** Plays again from the start. */
    public void restart() {
        if (player != null) {
            player.seekTo(0);
        }
        play();
    }

    /** The button offers play again, as when playback is paused. */
    public void resetPLayButton() {
        pauseButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void setOnShownListener(OnShownListener listener) {
        shownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        hiddenListener = listener;
    }

    public void setOnPausePlayListener(OnPausePlayListener listener) {
        pausePlayListener = listener;
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    public interface OnPausePlayListener {
        void onPause();

        void onPlay();
    }
}
