// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMChatOptions.
package com.easemob.chat;

import android.content.SharedPreferences;

/**
 * Chat settings: new-message notification, its sound and vibration, voice playback on the speaker,
 * and whether a chat room owner may leave the room (kept only: rooms here have no owner). EMChatManager.setChatOptions keeps them (in
 * the SDK's SharedPreferences, so they outlast a restart).
 */
public class EMChatOptions {

    private boolean notificationEnable = true;
    private boolean noticedBySound = true;
    private boolean noticedByVibrate = true;
    private boolean useSpeaker = true;
    private boolean chatroomOwnerLeaveAllowed = true;

    public boolean getNotificationEnable() {
        return notificationEnable;
    }

    public void setNotificationEnable(boolean enable) {
        notificationEnable = enable;
    }

    public boolean getNoticedBySound() {
        return noticedBySound;
    }

    public void setNoticeBySound(boolean sound) {
        noticedBySound = sound;
    }

    public boolean getNoticedByVibrate() {
        return noticedByVibrate;
    }

    public void setNoticedByVibrate(boolean vibrate) {
        noticedByVibrate = vibrate;
    }

    public boolean getUseSpeaker() {
        return useSpeaker;
    }

    public void setUseSpeaker(boolean speaker) {
        useSpeaker = speaker;
    }

    public void allowChatroomOwnerLeave(boolean allowed) {
        chatroomOwnerLeaveAllowed = allowed;
    }

    void read(SharedPreferences prefs) {
        notificationEnable = prefs.getBoolean("notification", true);
        noticedBySound = prefs.getBoolean("sound", true);
        noticedByVibrate = prefs.getBoolean("vibrate", true);
        useSpeaker = prefs.getBoolean("speaker", true);
    }

    void write(SharedPreferences prefs) {
        prefs.edit().putBoolean("notification", notificationEnable).putBoolean("sound", noticedBySound)
                .putBoolean("vibrate", noticedByVibrate).putBoolean("speaker", useSpeaker).commit();
    }
}
