/*
 * Plays one audio clip at a time from a local file, downloading the file first when no nonempty
 * cached copy exists, and tells registered listeners when playback starts and stops. A single
 * instance from getInstance holds the current clip in mAudioInfo, the MediaPlayer and the listener
 * list. startPlaying stops the previous clip and then plays or downloads. stopPlaying, called
 * directly or when a clip finishes, ends the current clip and clears mAudioInfo.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import com.easemob.applib.controller.HXSDKHelper;
import com.renvirio.android.model.AudioInfo;
import com.renvirio.android.task.DownloadFileTask;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayerHelper {

	private AudioInfo mAudioInfo;

	private MediaPlayer mMediaPlayer;

	private Context mContext;

	/**
	 * Soft references keep listeners from being held alive by the helper; cleared entries are
	 * skipped when notifying but stay in the list, and a listener added twice is notified twice.
	 */
	private List<SoftReference<AudioPlayerListener>> mListeners;

	private static AudioPlayerHelper mInstance;

	public static synchronized AudioPlayerHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new AudioPlayerHelper(context);
		}
		return mInstance;
	}

	/**
	 * Holds the application context so the singleton keeps no Activity alive; later getInstance
	 * calls ignore their context argument.
	 */
	private AudioPlayerHelper(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * Does nothing if the file is missing; the speaker setting picks either normal mode with
	 * speakerphone on the ring stream, or in-call mode with speakerphone off on the voice-call
	 * stream.
	 */
	private void startPlayAudio(final String path) {
		if (new File(path).exists()) {
			VoicePlayerHelper.getInstance(mContext).stopPlaying();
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
				mMediaPlayer.setDataSource(path);
				mMediaPlayer.prepare();
				// On completion the player is released and nulled before stopPlaying runs.
				// stopPlayAudio then finds no player, notifies the listeners and restores the mode.
				mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mMediaPlayer.release();
						mMediaPlayer = null;
						AudioPlayerHelper.this.stopPlaying();
					}
				});
				mMediaPlayer.start();

				if (mListeners != null) {
					for (SoftReference<AudioPlayerListener> listener : mListeners) {
						if (listener.get() != null) {
							listener.get().onStartPlayAudio(mAudioInfo);
						}
					}
				}
			} catch (IllegalArgumentException e) {
				// On any of these failures the error is only logged and listeners get no start
				// notice.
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

	/**
	 * Listeners get onStopPlayAudio with the current mAudioInfo even when nothing is playing, e.g.
	 * null on the first startPlaying call.
	 */
	private void stopPlayAudio() {
		if (mListeners != null) {
			for (SoftReference<AudioPlayerListener> listener : mListeners) {
				if (listener.get() != null) {
					listener.get().onStopPlayAudio(mAudioInfo);
				}
			}
		}
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
	}

	public void addAudioPlayerListener(AudioPlayerListener listener) {
		if (mListeners == null) {
			mListeners = new ArrayList<SoftReference<AudioPlayerListener>>();
		}
		mListeners.add(new SoftReference<AudioPlayerHelper.AudioPlayerListener>(listener));
	}

	/**
	 * True from the moment startPlaying sets mAudioInfo, including during the download, until
	 * stopPlaying clears it; audioInfo must be non-null.
	 */
	public boolean isPlaying(AudioInfo audioInfo) {
		return audioInfo.equals(mAudioInfo);
	}

	/**
	 * Any current audio is stopped before mAudioInfo is replaced. A cached local file of nonzero
	 * size plays at once; otherwise the file is downloaded first, and playback starts only if the
	 * download succeeds and the clip is still the one asked for.
	 */
	public void startPlaying(AudioInfo audioInfo) {
		stopPlayAudio();
		mAudioInfo = audioInfo;
		// Compared by reference in the callback, so a later startPlaying, or a stopPlaying that
		// nulls mAudioInfo, keeps this download from starting playback.
		final AudioInfo requestedInfo = audioInfo;
		final String path = FileUtils.getAudioLocalPath(mContext, mAudioInfo.getUrl());
		if (FileUtils.doesExisted(path) && FileUtils.getFileSize(path) > 0) {
			startPlayAudio(path);
		} else {
			new DownloadFileTask(mContext, mAudioInfo.getUrl(), path, new DownloadFileTask.DownloadFileTaskResult() {

				@Override
				public void onTaskResult(boolean result) {
					if (result && requestedInfo == mAudioInfo) {
						startPlayAudio(path);
					}
				}
			}).execute();
		}
	}

	/**
	 * Listeners are notified and the mode reset only when the clip's file is cached; mAudioInfo is
	 * cleared either way.
	 */
	public void stopPlaying() {
		if (mAudioInfo != null) {
			String path = FileUtils.getAudioLocalPath(mContext, mAudioInfo.getUrl());
			if (FileUtils.doesExisted(path) && FileUtils.getFileSize(path) > 0) {
				stopPlayAudio();
			}
			mAudioInfo = null;
		}
	}

	/**
	 * Returns -1 when the file is not cached or has no duration entry; no download is started.
	 */
	public long getAudioTime(AudioInfo audioInfo) {
		String path = FileUtils.getAudioLocalPath(mContext, audioInfo.getUrl());
		long time = -1;
		if (FileUtils.doesExisted(path) && FileUtils.getFileSize(path) > 0) {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(path);
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); // 播放时长单位为毫秒
			if (duration != null) {
				time = Long.parseLong(duration);
			}
		}
		return time;
	}

	public interface AudioPlayerListener {
		void onStartPlayAudio(AudioInfo audioInfo);

		void onStopPlayAudio(AudioInfo audioInfo);
	}
}
