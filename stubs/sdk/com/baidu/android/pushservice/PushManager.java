// Stand-in for Baidu Push's PushManager (com.baidu.android.pushservice): binds on the device and hands the app's receiver what a run or test pushes.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;
import java.util.UUID;

public class PushManager {

    /**
     * Binds this install and hands the bind result to the app's PushMessageReceiver. Only the
     * API-key login exists here. The user and channel ids are made once per install and kept, so
     * every bind answers the same ids.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences sp = context.getSharedPreferences("baidu_push", 0);
        String userId = sp.getString("user_id", null);
        String channelId = sp.getString("channel_id", null);
        if (userId == null || channelId == null) {
            Random random = new Random();
            userId = String.valueOf(Math.abs(random.nextLong()));
            channelId = String.valueOf(Math.abs(random.nextLong()));
            sp.edit().putString("user_id", userId).putString("channel_id", channelId).commit();
        }
        // The SDK's onBind gets its app id, user id and channel id from Baidu's server after a
        // network bind, and a non-zero error code when that fails. Here the bind never fails: the
        // error code is always 0, and the app id is made on the device from the API key.
        Intent intent = toApp(context, PushConstants.ACTION_RECEIVE)
                .putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND)
                .putExtra(PushConstants.EXTRA_ERROR_CODE, 0)
                .putExtra(PushConstants.EXTRA_APP_ID, String.valueOf(Math.abs(apiKey.hashCode())))
                .putExtra(PushConstants.EXTRA_USER_ID, userId)
                .putExtra(PushConstants.EXTRA_CHANNEL_ID, channelId)
                .putExtra(PushConstants.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
        context.sendBroadcast(intent);
    }

    /** The push service's side: a pass-through message reaches the app. */
    public static void pushMessage(Context context, String message, String customContent) {
        context.sendBroadcast(toApp(context, PushConstants.ACTION_MESSAGE)
                .putExtra(PushConstants.EXTRA_MESSAGE, message)
                .putExtra(PushConstants.EXTRA_CUSTOM_CONTENT, customContent));
    }

    /** The push service's side: a notification arrives on the device. */
    public static void pushNotification(Context context, String title, String description, String customContent) {
        context.sendBroadcast(notification(context, PushConstants.ACTION_RECEIVE, title, description, customContent)
                .putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_NOTIFICATION_ARRIVED));
    }

    /** The push service's side: the user clicks a notification it showed. */
    public static void clickNotification(Context context, String title, String description, String customContent) {
        context.sendBroadcast(notification(context, PushConstants.ACTION_NOTIFICATION_CLICK, title, description,
                customContent));
    }

    private static Intent notification(Context context, String action, String title, String description,
            String customContent) {
        return toApp(context, action).putExtra(PushConstants.EXTRA_TITLE, title)
                .putExtra(PushConstants.EXTRA_DESCRIPTION, description)
                .putExtra(PushConstants.EXTRA_CUSTOM_CONTENT, customContent);
    }

    /** Only the app's own receivers hear these broadcasts. */
    private static Intent toApp(Context context, String action) {
        return new Intent(action).setPackage(context.getPackageName());
    }
}
