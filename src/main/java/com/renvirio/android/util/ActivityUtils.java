/*
 * Static helpers that screens and the chat code call to ask about the running app and the device:
 * which screen is in front, whether an Activity may still be updated, whether voice recording can
 * start, and the text line that stands for a chat message in a notification. None keeps state;
 * each reads the system or the message on every call.
 */
package com.renvirio.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.renvirio.android.R;

import java.util.List;

/**
 * Questions about the app's screens and what the device can do now.
 */
public class ActivityUtils {

    /**
     * Class name of the screen on top of the app's task; "" when unknown.
     */
    @SuppressWarnings("deprecation")
    public static String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task returns only the front one, whose topActivity is the screen shown; a
        // null or empty list, or no top activity, gives "".
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }

    /**
     * False for a screen gone or going, whose views must not be touched any more.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Voice messages are recorded to external storage, so they need it mounted.
     */
    public static boolean isRecordAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * One line telling what a chat message is, for a notification.
     */
    public static String getMessageSummary(EMMessage message, Context context) {
        switch (message.getType()) {
        case LOCATION:
            // A received location names its sender through the string's format argument; one sent
            // by this user has no name.
            return message.direct == EMMessage.Direct.RECEIVE
                    ? context.getString(R.string.digest_location_received, message.getFrom())
                    : context.getString(R.string.digest_location_sent);
        case IMAGE:
            return context.getString(R.string.digest_picture) + ((ImageMessageBody) message.getBody()).getFileName();
        case VOICE:
            return context.getString(R.string.digest_voice);
        case VIDEO:
            return context.getString(R.string.digest_video);
        case FILE:
            return context.getString(R.string.digest_file);
        case TXT:
            String text = ((TextMessageBody) message.getBody()).getMessage();
            // A text flagged with the is_voice_call attribute gets the voice-call prefix before
            // its text; a text without the attribute, or with it false, is returned as is.
            return message.getBooleanAttribute("is_voice_call", false)
                    ? context.getString(R.string.digest_voice_call) + text : text;
        default:
            return "";
        }
    }
}
