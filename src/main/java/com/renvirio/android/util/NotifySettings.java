/*
 * Stores the user's four chat-notification switches (notify, sound, vibrate, speaker) as booleans
 * in one private preferences file. All access goes through a single shared instance made on the
 * first getInstance call, and each setter writes its own key at once.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's choices for chat notifications, kept on the device.
 */
public class NotifySettings {

    /**
     * Created lazily under the class lock in getInstance. The instance holds only the application
     * context's preferences, so the context passed in is never stored.
     */
    private static NotifySettings instance;

    private final SharedPreferences prefs;

    private NotifySettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("notify_settings", Context.MODE_PRIVATE);
    }

    public static synchronized NotifySettings getInstance(Context context) {
        if (instance == null) {
            instance = new NotifySettings(context);
        }
        return instance;
    }

    public void setNotifyEnabled(boolean enabled) {
        // commit() writes synchronously, so the calling thread waits until the value is stored.
        prefs.edit().putBoolean("notify", enabled).commit();
    }

    public void setSoundEnabled(boolean enabled) {
        prefs.edit().putBoolean("sound", enabled).commit();
    }

    public void setVibrateEnabled(boolean enabled) {
        prefs.edit().putBoolean("vibrate", enabled).commit();
    }

    public void setSpeakerEnabled(boolean enabled) {
        prefs.edit().putBoolean("speaker", enabled).commit();
    }
}
