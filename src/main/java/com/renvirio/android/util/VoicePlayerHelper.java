/*
 * Plays one voice file at a time through a shared singleton and tells registered listeners when a
 * path starts and stops. startPlaying stops any current clip first, records the new path and plays
 * it only if the file exists and is non-empty. Output goes to the speaker on the ring stream or to
 * the earpiece in call mode, chosen from the speaker setting on each play. When a clip finishes on
 * its own, the player is released and stopPlaying clears the current path.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.easemob.applib.controller.HXSDKHelper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class VoicePlayerHelper {

    private Context mContext;
    /**
     * Listeners are held by soft references and are never removed; a cleared reference is skipped
     * when notifying, and registering the same listener twice notifies it twice.
     */
    private List<SoftReference<VoicePlayerListener>> mListeners;

    private String mVoicePath;
    private MediaPlayer mMediaPlayer;

    private static VoicePlayerHelper mInstance;

    private VoicePlayerHelper(Context context) {
        // Only the application context is kept, so the singleton does not hold an Activity alive.
        mContext = context.getApplicationContext();
    }

    public static synchronized VoicePlayerHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VoicePlayerHelper(context);
        }
        return mInstance;
    }

    private void startPlayVoice(final String voicePath) {

        if (new File(voicePath).exists()) {

            // The other audio helper is stopped so two clips never sound at once.
            AudioPlayerHelper.getInstance(mContext).stopPlaying();

            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            mMediaPlayer = new MediaPlayer();
            if (HXSDKHelper.getInstance().getModel().getSettingMsgSpeaker()) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            } else {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            }

            try {
                mMediaPlayer.setDataSource(voicePath);
                mMediaPlayer.prepare();
                // The player is released and set to null before stopPlaying runs, so stopPlayVoice
                // then only notifies listeners and skips its own stop and release.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                        ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
                        stopPlaying();
                    }
                });
                mMediaPlayer.start();

                // Listeners hear of a start only after start() succeeds; if any caught exception
                // is thrown, only a log entry follows.
                if (mListeners != null) {
                    for (SoftReference<VoicePlayerListener> reference : mListeners) {
                        if (reference.get() != null) {
                            reference.get().onStartPlayVoice(mVoicePath);
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                TripLog.logException(e);
            } catch (SecurityException e) {
                TripLog.logException(e);
            } catch (IllegalStateException e) {
                TripLog.logException(e);
            } catch (IOException e) {
                TripLog.logException(e);
            }
        }
    }

    private void stopPlayVoice() {

        // Listeners are notified with the path being stopped, before playback ends, whether or not
        // the player is actually playing.
        if (mListeners != null) {
            for (SoftReference<VoicePlayerListener> reference : mListeners) {
                if (reference.get() != null) {
                    reference.get().onStopPlayVoice(mVoicePath);
                }
            }
        }

        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
        }
    }

    public void addVoicePlayerListener(VoicePlayerListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<SoftReference<VoicePlayerListener>>();
        }
        mListeners.add(new SoftReference<VoicePlayerListener>(listener));
    }

    /**
     * A true result means the path is the current one, not that sound is playing; a null argument
     * throws a NullPointerException.
     */
    public boolean isPlaying(String voicePath) {
        return voicePath.equals(mVoicePath);
    }

    public void startPlaying(final String voicePath) {

        // The previous clip is stopped, and its listeners notified, before the path changes, so
        // the notification carries the old path.
        stopPlayVoice();
        mVoicePath = voicePath;

        if (FileUtils.doesExisted(mVoicePath) && FileUtils.getFileSize(mVoicePath) > 0) {
            startPlayVoice(mVoicePath);
        }

    }

    public void stopPlaying() {
        if (mVoicePath != null) {

            // If the file was deleted or emptied since playback began, listeners are not notified
            // and the player is not stopped here, though the path is still cleared.
            if (FileUtils.doesExisted(mVoicePath) && FileUtils.getFileSize(mVoicePath) > 0) {
                stopPlayVoice();
            }

            mVoicePath = null;
        }
    }

    public interface VoicePlayerListener {
        void onStartPlayVoice(String voicePath);

        void onStopPlayVoice(String voicePath);
    }
}
