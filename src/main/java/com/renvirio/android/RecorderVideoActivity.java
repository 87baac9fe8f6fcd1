/*
 * Records a chat video. The back camera opens and previews when the surface is created, and it is
 * released when the surface is destroyed. startRecording hands the unlocked camera to a
 * MediaRecorder that writes an MP4 under the app's external files, and stopRecording stops and
 * releases that recorder. The stop tap then asks, through the dialog listeners, whether to send.
 * sendVideo connects a MediaScannerConnection whose client is RecorderVideoMediaScannerClient;
 * videoPath and mediaScanner are package fields so those helpers can reach them.
 */
package com.renvirio.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;

import com.renvirio.android.util.MessageHelper;

import java.io.File;
import java.io.IOException;

/**
 * Records a video for a chat with the back camera. Stopping asks whether to send it; sending scans
 * the file into the media store and hands its content uri back as "uri".
 */
public class RecorderVideoActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback {

    MediaScannerConnection mediaScanner;
    String videoPath;

    private SurfaceView surfaceView;
    private View startButton;
    private View stopButton;
    private Chronometer chronometer;
    private Camera camera;
    private MediaRecorder recorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_video);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        surfaceView.getHolder().addCallback(this);
        startButton = findViewById(R.id.recorder_start);
        stopButton = findViewById(R.id.recorder_stop);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new RecorderVideoBackListener(this));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() gives null on a device with no back camera. The exception from the
            // next line then lands in the same catch, which closes the screen.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            MessageHelper.getInstance().showToast(R.string.msg_video_failed);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The recorder is released first because it is using the camera; the camera is let go
        // after it.
        releaseRecorder();
        releaseCamera();
    }

    @Override
    public void onClick(View view) {
        if (view == startButton) {
            startRecording();
        } else if (view == stopButton) {
            // Recording stops before the dialog, so the file is complete when the user chooses. A
            // failed stop leaves videoPath null, and sendVideo then reports it.
            stopRecording();
            new AlertDialog.Builder(this).setMessage(R.string.chat_send_video)
                    .setPositiveButton(android.R.string.ok, new RecorderVideoSendDialogListener(this))
                    .setNegativeButton(android.R.string.cancel, new RecorderVideoCancelDialogListener(this))
                    .setCancelable(false).show();
        }
    }

    private void startRecording() {
        File dir = new File(getExternalFilesDir(null), "chat/videos");
        dir.mkdirs();
        // Each recording gets a new name from the current time in milliseconds; for example, a
        // time of 123456789 gives 123456789.mp4.
        videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getPath();
        try {
            // The camera must be unlocked before MediaRecorder.setCamera. The setters keep the
            // order MediaRecorder needs before prepare(): sources, then output format, then
            // encoders, then the file.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOutputFile(videoPath);
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // On failure the recorder is dropped and the camera is locked again so the preview
            // goes on. The buttons are not switched, so the user can try again.
            releaseRecorder();
            if (camera != null) {
                camera.lock();
            }
            MessageHelper.getInstance().showToast(R.string.tip_create_video_file);
            return;
        }
        startButton.setVisibility(View.INVISIBLE);
        stopButton.setVisibility(View.VISIBLE);
        // The base is set to now, so the chronometer shows the time elapsed since recording began.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    private void stopRecording() {
        chronometer.stop();
        try {
            // MediaRecorder.stop() throws a RuntimeException when no valid data was captured, for
            // example when stop comes right after start.
            recorder.stop();
        } catch (RuntimeException e) {
            // nothing was recorded: the file is of no use
            new File(videoPath).delete();
            videoPath = null;
        }
        // The recorder is released whichever way stop went; each start builds a new one.
        releaseRecorder();
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Sends the recorded video: its file is scanned, then the chat gets it.
     */
    public void sendVideo(View view) {
        // videoPath is empty or null when no recording was started or the stop failed.
        if (TextUtils.isEmpty(videoPath)) {
            MessageHelper.getInstance().showToast(R.string.tip_create_video_file);
            return;
        }
        mediaScanner = new MediaScannerConnection(this, new RecorderVideoMediaScannerClient(this));
        mediaScanner.connect();
    }

    /**
     * Leaves without a video.
     */
    void back() {
        // Same order as surfaceDestroyed: recorder, then camera, then the screen closes.
        releaseRecorder();
        releaseCamera();
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * The null check and the reset let both surfaceDestroyed and back call this without releasing
     * twice.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
