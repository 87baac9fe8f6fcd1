/*
 * Records video in segments behind a live camera preview, with a progress bar, a duration label
 * and controls for segment selection, flash, finishing and cancelling. onCreate reads the screen
 * width and touch constants, creates the controller through createController, sets CameraManager
 * to back-camera video capture, and then sizes and wires the views. Window focus drives the
 * preview: gaining focus starts it and schedules a refresh, losing focus hides and stops it.
 * initRecorder creates the VideoRecorder and its segment session. startRecording and stopRecording
 * flip the recording flag and send or remove handler messages 0, 3 and 4. Segment selection lives
 * in each VideoSegment's finished flag, which clearSelection and onClick reset.
 */
package com.renvirio.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.camera.BaseCameraWrapper.CameraType;
import com.renvirio.android.camera.BaseCameraWrapper.FlashMode;
import com.renvirio.android.camera.CameraCallback;
import com.renvirio.android.camera.CameraManager;
import com.renvirio.android.camera.VideoRecorder;
import com.renvirio.android.camera.VideoRecording;
import com.renvirio.android.camera.VideoSegment;
import com.renvirio.android.dialog.ActionSheetDialog;
import com.renvirio.android.dialog.ActionSheetItem;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.TripLog;
import com.renvirio.android.view.ProgressView;

public class CameraActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Cached in onCreate and used only to derive the heights of the preview, the controls and the
     * background.
     */
    private int screenWidth;

    SurfaceView previewSurface;

    ImageView previewBackground;

    private RelativeLayout controlsLayout;

    ProgressView progressView;

    ImageView switchCameraButton;

    TextView timeText;

    private ImageView finishButton;

    private TextView cancelText;

    CheckedTextView recordToggle;

    ImageView durationIcon;

    ImageView focusArea;

    ImageView focusIndicator;

    private Dialog progressDialog;

    /**
     * While true, the next focus gain only clears it, and a focus loss neither hides nor stops the
     * preview.
     */
    private boolean suppressResume = false;

    FlashMode flashMode = FlashMode.FLASH_OFF;

    boolean focusEnabled = true;

    private SaveVideoTask encodeTask;

    /**
     * Taken from a dimension resource rather than from ViewConfiguration, unlike maxFlingVelocity.
     */
    int touchSlop;

    MotionEvent lastMotionEvent;

    VelocityTracker velocityTracker;

    int maxFlingVelocity;

    /**
     * Null until initRecorder runs; each method that reads it here except startRecording checks it
     * for null first.
     */
    VideoRecording segmentSession;

    VideoRecorder recorder;

    private View.OnLongClickListener recordLongClickListener = new CameraLongClickListener(
            this);

    private CameraCallback recordingCallback = new CameraListener(this);

    /**
     * Both flags are volatile, so a write made on one thread is seen by code reading them on
     * another thread.
     */
    volatile boolean recording;

    /**
     * startEncoding sets this before it launches SaveVideoTask and will not start another task
     * while it is true.
     */
    volatile boolean encoding;

    int pendingCount;

    private OrientationListener orientationListener;

    CameraControlCallback cameraController;

    View.OnTouchListener focusTouchListener = new CameraTouchListener(this);

    /**
     * Receives messages 0, 3 and 4 from startRecording and stopRecording, and runs the posted
     * refresh and switch tasks.
     */
    Handler handler = new CameraHandler(this);

    boolean pendingSave = false;

    private View.OnTouchListener previewTouchListener = new CameraPreviewTouchListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while this window is visible, so recording is not cut off by the
        // screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setBackgroundDrawable(
                getResources().getDrawable(android.R.color.black));

        setContentView(R.layout.activity_camera_preview);

        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics2(this);

        screenWidth = displayMetrics.widthPixels;

        orientationListener = new OrientationListener(this, this);

        maxFlingVelocity = ViewConfiguration
                .get(getApplicationContext()).getScaledMaximumFlingVelocity();
        touchSlop = getResources().getDimensionPixelSize(
                R.dimen.touch_slop);


        // The controller must exist before initViews, because initViews ends by calling
        // cameraController.refreshControls().
        initCameraController();

        initViews();

        logInstanceState(savedInstanceState);
    }

    private void initCameraController() {
        // Both 4097 and any other value give a CameraControlListener, so the argument does not
        // change the result.
        cameraController = createController(4097);

        CameraManager.getInstance().setCaptureMode(CameraType.CAPTURE_VIDEO_BACK);
    }

    private void initViews() {
        previewSurface = (SurfaceView) findViewById(R.id.live_preview);

        previewBackground = (ImageView) findViewById(R.id.preview_background);

        controlsLayout = (RelativeLayout) findViewById(R.id.controls_layout);

        progressView = (ProgressView) findViewById(R.id.progress_view);
        progressView.setRecordingCallback(new PreviewStateUpdater(this));

        timeText = (TextView) findViewById(R.id.time_indicator);

        recordToggle = (CheckedTextView) findViewById(R.id.record_toggle);

        durationIcon = (ImageView) findViewById(R.id.video_info_icon);

        focusArea = (ImageView) findViewById(R.id.focus_area);

        focusIndicator = (ImageView) findViewById(R.id.focus_indicator);

        cancelText = (TextView) findViewById(R.id.cancel_text);

        switchCameraButton = (ImageView) findViewById(R.id.switch_camera_button);

        finishButton = (ImageView) findViewById(R.id.finish_button);

        recordToggle.setOnClickListener(this);
        recordToggle.setOnLongClickListener(recordLongClickListener);

        durationIcon.setOnClickListener(this);

        cancelText.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        focusArea.setOnTouchListener(focusTouchListener);

        previewSurface.setOnTouchListener(previewTouchListener);

        // The switch camera button is shown and wired only when AppUtils reports a flash; its
        // click goes to toggleFlash in onClick.
        if (!AppUtils.hasCameraFlash(this)) {
            switchCameraButton.setVisibility(View.GONE);
            switchCameraButton.setOnClickListener(null);
        } else {
            switchCameraButton.setVisibility(View.VISIBLE);
            switchCameraButton.setOnClickListener(this);
        }

        // The preview is 4:3 tall from the width, and the controls and background take three
        // quarters of it; a width of 1080 gives 1440 and 810 (integer division).
        previewSurface.getLayoutParams().height = (int) (screenWidth * 4.0f / 3.0f);

        controlsLayout.getLayoutParams().height = screenWidth * 3 / 4;

        previewBackground.getLayoutParams().height = screenWidth * 3 / 4;

        progressView.invalidate();

        cameraController.refreshControls();
    }

    /**
     * Total duration in milliseconds is shown as seconds with one decimal, using the default
     * locale; 4200 ms becomes "4.2", and with no session it shows "0.0".
     */
    final String getDurationText() {
        if (segmentSession == null) {
            return getString(R.string.video_duration, String.format("%.1f",
                    0.0f));
        } else {
            return getString(R.string.video_duration, String.format("%.1f",
                    segmentSession.getTotalDuration() / 1000.0f));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The listener is enabled only when the sensor can report orientation, and onStop disables
        // it again.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        orientationListener.disable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dismissDialog();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        TripLog.debug("CameraActivity", "call onWindowFocusChanged hasFocus = "
                + hasFocus);

        super.onWindowFocusChanged(hasFocus);

        // A focus change caused while suppressResume is set is skipped once. Otherwise, focus
        // starts the preview and posts CameraRefreshTask after 200 ms, and losing focus hides the
        // surface before stopping the preview.
        if (hasFocus) {
            if (suppressResume) {
                suppressResume = !suppressResume;
            } else {

                cameraController.startPreview();

                handler.postDelayed(new CameraRefreshTask(this),
                        200L);
            }
        } else {
            if (!suppressResume) {
                hidePreview();

                cameraController.stopPreview();
            }
        }
    }

    final void showPreview() {
        if (previewSurface.getVisibility() != View.VISIBLE) {
            previewSurface.setVisibility(View.VISIBLE);
        }
    }

    final void hidePreview() {
        if (previewSurface.getVisibility() != View.GONE) {
            previewSurface.setVisibility(View.GONE);
        }

        if (focusIndicator.getVisibility() != View.INVISIBLE) {
            focusIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // The controller gets the back press first; the default behaviour runs only when it
        // returns false.
        if (!cameraController.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Any click other than the record toggle first clears segment selection: the current
        // segment, then every segment in the session, has its finished flag reset, the toggle is
        // unchecked and the progress bar is redrawn.
        if (id != R.id.record_toggle) {
            if (segmentSession != null) {
                VideoSegment videoSegment = segmentSession
                        .getCurrentSegment();

                if (videoSegment != null && videoSegment.finished) {
                    videoSegment.finished = false;
                    recordToggle.setChecked(false);

                    if (progressView != null) {
                        progressView.invalidate();
                    }

                }
            }

            if (segmentSession != null && segmentSession.getSegments().size() > 0) {
                int length = segmentSession.getSegments().size();

                for (int i = 0; i < length; i++) {
                    VideoSegment videoSegment = segmentSession.getSegment(i);

                    if (videoSegment == null) {
                        continue;
                    }

                    if (videoSegment.finished) {
                        videoSegment.finished = false;
                    }
                }

                recordToggle.setChecked(false);

                if (progressView != null) {
                    progressView.invalidate();
                }
            }
        }

        // Done goes to onDoneClick, the toggle to toggleSelection, cancel to the controller's back
        // handling, the switch button to toggleFlash, and finish to postStopRecording.
        if (id == R.id.video_info_icon) {
            cameraController.onDoneClick();
        } else if (id == R.id.record_toggle) {
            cameraController.toggleSelection();
        } else if (id == R.id.cancel_text) {
            cameraController.onBackPressed();
        } else if (id == R.id.switch_camera_button) {
            cameraController.toggleFlash();
        } else if (id == R.id.finish_button) {
            postStopRecording();
        }
    }

    /**
     * CameraSwitchTask is posted to the handler instead of being run inline, so it runs after the
     * current click has returned.
     */
    private void postStopRecording() {
        handler.post(new CameraSwitchTask(this));
    }

    void showToast(String message) {
        MessageHelper.getInstance().showToast(message);
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows an action sheet with a single red "exit camera" entry, whose click is handled by
     * DeleteClickListener.
     */
    final void showExitDialog() {
        ActionSheetItem item = new ActionSheetItem(getString(R.string.exit_camera),
                new DeleteClickListener(this));

        item.setTextColor(getResources().getColor(R.color.red));

        new ActionSheetDialog(this, item).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TripLog.debug("CameraActivity", "call onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        TripLog.debug("CameraActivity",
                "call onRestoreInstanceState (savedInstanceState == null) ?"
                        + (savedInstanceState == null));
    }

    private void logInstanceState(Bundle savedInstanceState) {
        TripLog.debug("CameraActivity",
                "call loadInstanceState (savedInstanceState == null) ?"
                        + (savedInstanceState == null));
    }

    /**
     * Both the switch case and the default build the same listener type; a new controller kind
     * would need its own case here.
     */
    final CameraControlCallback createController(int type) {
        CameraControlCallback ctrl = null;

        switch (type) {
            case 4097:
                ctrl = new CameraControlListener(this);
                break;
            default:
                ctrl = new CameraControlListener(this);
                break;
        }

        return ctrl;
    }

    /**
     * The recorder is bound to the preview surface's holder before the session is fetched. A null
     * session logs an error and closes the screen; otherwise recording resumes and the progress
     * view gets the session.
     */
    final void initRecorder() {
        recorder = new VideoRecorder(this,
                300000);
        recorder.setCallback(recordingCallback);

        recorder.bindHolder(previewSurface.getHolder());

        segmentSession = recorder.getRecording();

        if (segmentSession != null) {
            recorder.resume();

            progressView.setData(segmentSession);
        } else {
            TripLog.error("CameraActivity", "初始化视频存储路径失败");
            finish();
        }
    }

    final void startEncoding() {
        TripLog.debug("CameraActivity", "startEncoding");
        // Encoding starts only while the screen is not finishing, the recorder and session exist
        // and no save is running, which stops a second tap from starting a second SaveVideoTask.
        if (!isFinishing() && recorder != null && segmentSession != null
                && !encoding) {
            encoding = true;

            encodeTask = new SaveVideoTask(this);
            encodeTask.execute();
        }
    }

    /**
     * Message 3 is delayed by the time left out of 300000 ms; with 120000 ms already recorded, it
     * fires after 180000 ms. Message 4 is removed before it is sent, so only one is ever queued.
     */
    final void startRecording() {
        recording = true;

        if (recorder != null) {
            recorder.startRecord();
        }

        if (handler != null) {
            progressView.start();

            handler.sendEmptyMessage(0);

            handler.sendEmptyMessageDelayed(3,
                    300000
                            - segmentSession.getTotalDuration());
        }

        handler.removeMessages(4);
        handler.sendEmptyMessage(4);

        cameraController.refreshControls();
    }

    /**
     * Removing message 3 keeps the pending time-limit message from firing after a manual stop.
     */
    final void stopRecording() {
        recording = false;

        progressView.stop();

        if (recorder != null) {
            recorder.stopRecord();
        }

        handler.removeMessages(3);

        cameraController.refreshControls();
    }

    /**
     * Returns true as soon as the current segment or any segment in the session has finished set;
     * with no session, or only null segments, it returns false.
     */
    final boolean hasSelectedSegment() {
        boolean hasSelected = false;

        if (segmentSession != null) {
            VideoSegment videoSegment = segmentSession.getCurrentSegment();

            if (videoSegment != null && videoSegment.finished) {
                hasSelected = true;
            } else {
                int length = segmentSession.getSegments().size();

                for (int i = 0; i < length; i++) {
                    videoSegment = segmentSession.getSegment(i);

                    if (videoSegment == null) {
                        continue;
                    }

                    if (videoSegment.finished) {
                        hasSelected = true;
                        break;
                    }
                }
            }
        }

        return hasSelected;
    }

    /**
     * Resets finished on the current segment and then on every segment in the session; the toggle
     * is unchecked and the progress bar redrawn only when a flag was actually cleared.
     */
    final void clearSelection() {
        if (segmentSession != null) {
            VideoSegment videoSegment = segmentSession.getCurrentSegment();

            if (videoSegment != null && videoSegment.finished) {
                videoSegment.finished = false;
                recordToggle.setChecked(false);

                if (progressView != null) {
                    progressView.invalidate();
                }

            }

            int length = segmentSession.getSegments().size();

            for (int i = 0; i < length; i++) {
                videoSegment = segmentSession.getSegment(i);

                if (videoSegment == null) {
                    continue;
                }

                if (videoSegment.finished) {
                    videoSegment.finished = false;
                    recordToggle.setChecked(false);

                    if (progressView != null) {
                        progressView.invalidate();
                    }
                }
            }
        }
    }

    /**
     * The info icon becomes active only above 3000 ms, so exactly 3000 stays deactivated. Returns
     * 0 while finishing or before a session exists.
     */
    final int updateDuration() {
        int duration = 0;

        if (!isFinishing() && segmentSession != null) {
            duration = segmentSession.getTotalDuration();

            if (duration > 3000) {
                this.durationIcon
                        .setImageResource(R.drawable.ic_video_file_info);
            } else {
                this.durationIcon
                        .setImageResource(R.drawable.ic_video_file_info_deactivated);
            }
        }

        return duration;
    }

    /**
     * The switch fades the preview out first, except on the one device isCompatibleDevice
     * excludes.
     */
    final boolean needSwitchAnimation() {
        return isCompatibleDevice();
    }

    /**
     * True when the model name is empty or null; otherwise the lowercased name, using the default
     * locale, is compared with a single fixed model string.
     */
    final boolean isCompatibleDevice() {
        // device specific issue
        return (TextUtils.isEmpty(Build.MODEL)
                || !Build.MODEL.toLowerCase().equals("x909"));
    }
}
