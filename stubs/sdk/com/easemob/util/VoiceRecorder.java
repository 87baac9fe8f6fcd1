// Stand-in for the Easemob chat SDK 2.x com.easemob.util.VoiceRecorder.
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import com.easemob.EMError;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message into an AMR file under the app's files dir (files/easemob/voice). While
 * recording it sends the given handler, ten times a second, an empty message whose what is the
 * microphone level from 0 to 13.
 */
public class VoiceRecorder {

    private final Handler handler;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean recording;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording a message to a user and returns the file path; appKey is not needed here. */
    public synchronized String startRecording(String appKey, String toChatUsername, Context context) throws IOException {
        discardRecording();
        file = null;
        String name = getVoiceFileName(toChatUsername);
        File dir = new File(context.getFilesDir(), "easemob/voice");
        dir.mkdirs();
        file = new File(dir, name);
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getPath());
        recorder.prepare();
        recorder.start();
        recording = true;
        startTime = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRecording()) {
                    handler.sendEmptyMessage(level());
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }).start();
        return file.getPath();
    }

    /** Stops and deletes a recording still in progress; one that stopRecoding ended stays. */
    public synchronized void discardRecording() {
        if (recorder != null) {
            stop();
            file.delete();
            file = null;
        }
    }

    /**
     * Stops recording and returns its length in seconds; EMError.INVALID_FILE (-1011) when it is
     * shorter than a second, and another negative number when no recording was made.
     */
    public synchronized int stopRecoding() {
        if (!recording) {
            return EMError.GENERAL_ERROR;
        }
        stop();
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (seconds < 1) {
            file.delete();
            return EMError.INVALID_FILE;
        }
        if (!file.isFile()) {
            return EMError.GENERAL_ERROR;
        }
        return seconds;
    }

    public synchronized String getVoiceFilePath() {
        return file != null ? file.getPath() : null;
    }

    /** The file name of the current recording, else of a new one to a user: user name, time and ".amr". */
    public synchronized String getVoiceFileName(String uid) {
        return file != null ? file.getName() : uid + System.currentTimeMillis() + ".amr";
    }

    private synchronized boolean isRecording() {
        return recording;
    }

    private synchronized int level() {
        return recorder == null ? 0 : recorder.getMaxAmplitude() * 13 / 32767;
    }

    private synchronized void stop() {
        if (recorder != null) {
            recording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() fails when nothing was recorded yet; the file is then unusable anyway.
            }
            recorder.release();
            recorder = null;
        }
    }
}
