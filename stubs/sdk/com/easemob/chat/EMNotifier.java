// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMNotifier.
package com.easemob.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

/**
 * Sound and vibration for a new message, as the chat options allow, at most once a second; and the
 * id of the app's new-message notification, which goes when an activity of the app resumes.
 */
public class EMNotifier {

    /** Id of the status bar notification for new messages. */
    public static final int NOTIFICATION_ID = 341;

    private static EMNotifier instance;

    private final Context context;
    private long lastNotifyTime;

    private EMNotifier(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized EMNotifier getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new EMNotifier(context);
        }
        return instance;
    }

    public synchronized void notifyOnNewMsg() {
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        long now = System.currentTimeMillis();
        if (!options.getNotificationEnable() || now - lastNotifyTime < 1000) {
            return;
        }
        lastNotifyTime = now;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        if (options.getNoticedByVibrate()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        }
        if (options.getNoticedBySound() && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        }
    }

    void cancelNotification() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
