/*
 * Plays a video from a local path or a URL passed in the starting intent, using Vitamio's
 * VideoView with a custom MediaController. onCreate reads the intent extras, wires the back, share
 * and play buttons, chooses the URI and attaches the player listeners. While the controller is
 * hidden, buffering pauses playback and shows a spinner, and a play button overlay appears
 * whenever the controller is shown. A blog extra enables sharing through ShareDialog, using the
 * passed thumbnail.
 */
package com.renvirio.android;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renvirio.android.dialog.ShareDialog;
import com.renvirio.android.model.Blog;
import com.renvirio.android.center.ShareCenter;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class VideoActivity extends BaseActivity implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnInfoListener {

    private String videoPath;
    private String videoUrl;
    private Uri videoUri;
    VideoView videoView;
    private ProgressBar progressBar;

    /**
     * Tracks whether the media controller is on screen; it is set by the shown and hidden
     * listeners and read by onInfo to decide whether buffering may pause and resume playback.
     */
    boolean controllerVisible;

    private Blog blog;
    ImageView backButton;
    ImageView shareButton;
    ImageView playButton;
    /**
     * Optional bitmap from the intent, used only as the share dialog's image.
     */
    private Bitmap thumbnail;
    boolean isLandscape;
    MediaController mediaController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        videoPath = getIntent().getStringExtra("path");
        videoUrl = getIntent().getStringExtra("url");
        blog = getIntent().getParcelableExtra("blog");
        thumbnail = getIntent().getParcelableExtra("bitmap");

        // Without either source there is nothing to play, so the activity closes before inflating
        // any layout.
        if (TextUtils.isEmpty(videoPath) && TextUtils.isEmpty(videoUrl)) {
            finish();
            return;
        }

        // When the Vitamio library check fails, the method stops here, before any view is set up.
        if (!LibsChecker.checkVitamioLibs(this)) {
            return;
        }

        setContentView(R.layout.activity_video);

        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(new QuestionInfoCancel());

        shareButton = (ImageView) findViewById(R.id.share_button);
        shareButton.setOnClickListener(new ShareClickListener());

        playButton = (ImageView) findViewById(R.id.play_button);
        playButton.setOnClickListener(new PlayButtonTouchListener());

        videoView = (VideoView) findViewById(R.id.video_view);
        progressBar = (ProgressBar) findViewById(R.id.video_progress);

        // With or without a blog the local path wins over the URL; the URL is used when no
        // path was supplied.
        if (blog == null) {
            // With no blog there is nothing to share, so the share button is hidden.
            shareButton.setVisibility(View.GONE);
            videoUri = Uri.parse(TextUtils.isEmpty(videoPath) ? videoUrl : videoPath);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(videoPath)) {
                videoUri = Uri.parse(videoUrl);
            } else {
                videoUri = Uri.parse(videoPath);
            }
        }
        videoView.setVideoURI(videoUri);

        mediaController = (MediaController) findViewById(R.id.media_controller);
        mediaController.setOnPausePlayListener(new MediaController.OnPausePlayListener() {

            @Override
            public void onPause() {
                // The guards keep pause and start from being issued to a player already in that
                // state.
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
            }

            @Override
            public void onPlay() {
                if (!videoView.isPlaying()) {
                    videoView.start();

                }
            }

        });
        mediaController.setOnShownListener(new MediaController.OnShownListener() {

            @Override
            public void onShown() {
                // Showing the controller also brings back the play button overlay.
                controllerVisible = true;
                playButton.setVisibility(View.VISIBLE);
            }
        });
        mediaController.setOnHiddenListener(new MediaController.OnHiddenListener() {

            @Override
            public void onHidden() {
                controllerVisible = false;
            }
        });
        videoView.setMediaController(mediaController);
        videoView.requestFocus();

        videoView.setOnInfoListener(this);
        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback is set to normal speed each time the player is prepared.
                mp.setPlaybackSpeed(1.0f);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of the video the controller's play button is reset.
                mediaController.resetPLayButton();
            }
        });
        videoView.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // After a seek while paused the play button is reset; a seek during playback
                // leaves it alone.
                if (videoView != null && !videoView.isPlaying()) {
                    mediaController.resetPLayButton();
                }
            }
        });
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
        // With the controller hidden, buffering pauses the video and shows the progress bar; the
        // play button is hidden in either case.
        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
            if (!controllerVisible) {
                videoView.pause();
                progressBar.setVisibility(View.VISIBLE);
            }
            playButton.setVisibility(View.GONE);
            break;
        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
            // Playback resumes by itself only if the controller stayed hidden; otherwise the play
            // button is offered instead.
            if (!controllerVisible) {
                videoView.start();
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);
            break;
        }
        // Returning true marks every info event as handled, including ones not matched above.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * Overlay play button: hides itself, resumes from the current position when the video is
     * stopped, and shows the controller.
     */
    class PlayButtonTouchListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            playButton.setVisibility(View.GONE);
            if (videoView != null && !videoView.isPlaying()) {
                // setOffset is given the current position just before start, so playback continues
                // where it stopped.
                videoView.setOffset(videoView.getCurrentPosition());
                videoView.start();
            }
            if (mediaController != null && !mediaController.isShowing()) {
                mediaController.show();
            }

        }

    }

    /**
     * Does nothing without a blog; otherwise it records the local id with ShareCenter, then opens
     * the share dialog with the blog's title, detail, thumbnail and URL.
     */
    final void share() {
        if (blog != null) {
            // tracker
            ShareCenter.getInstance().setType(ShareCenter.TYPE_LOCAL);
            ShareCenter.getInstance().setLocalId(blog.getId());

            Bundle bundle = new Bundle();
            // The blog is also bundled into the dialog's extras as a Parcelable.
            bundle.putParcelable("blog", blog);
            ShareDialog shareDialog =
                    new ShareDialog(this, blog.getTitle(), blog.getDetail(), thumbnail, blog.getUrl(), 1, bundle);

            shareDialog.show();
        }
    }

    private class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            share();
        }

    }

    private class QuestionInfoCancel implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }

    }

}
