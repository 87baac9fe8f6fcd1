// Stand-in for HXNotifier of the Easemob chat demo's applib module (com.easemob.applib).
package com.easemob.applib.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifier;
import com.easemob.util.EasyUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells the user about new messages: a status bar notification while the app is in the background
 * (its texts, icon and launch intent from the app's HXNotificationInfoProvider where that gives
 * them), and sound and vibration (EMNotifier), as the chat options allow.
 */
public class HXNotifier {

    private static final String CHANNEL_ID = "chat_messages";

    protected Context appContext;
    protected HXNotificationInfoProvider notificationInfoProvider;
    /** Senders and number of the messages the shown notification stands for. */
    private final Set<String> fromUsers = new HashSet<String>();
    private int notifyNum;

    /**
     * The app's texts, icon and intent for a message's notification; null or 0 means the default.
     */
    public interface HXNotificationInfoProvider {

        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    public HXNotifier init(Context context) {
        appContext = context;
        return this;
    }

    public void setNotificationInfoProvider(HXNotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }

    /** A new message: notification unless it is silent, then sound and vibration. */
    public synchronized void onNewMsg(EMMessage message) {
        if (EMChatManager.getInstance().isSlientMessage(message)) {
            return;
        }
        sendNotification(message, EasyUtils.isAppRunningForeground(appContext));
        viberateAndPlayTone(message);
    }

    /**
     * Posts the notification of a message when notifications are on and the app is in the
     * background; in the foreground the app's own screens show the message.
     */
    protected void sendNotification(EMMessage message, boolean isForeground) {
        if (isForeground || !EMChatManager.getInstance().getChatOptions().getNotificationEnable()) {
            return;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!isShowing(manager)) {
            fromUsers.clear();
            notifyNum = 0;
        }
        fromUsers.add(message.getFrom());
        notifyNum++;

        ApplicationInfo info = appContext.getApplicationInfo();
        String appName = String.valueOf(appContext.getPackageManager().getApplicationLabel(info));
        HXNotificationInfoProvider provider = notificationInfoProvider;
        String ticker = provider != null ? provider.getDisplayedText(message) : null;
        if (ticker == null) {
            ticker = message.getFrom() + ": new message";
        }
        String title = provider != null ? provider.getTitle(message) : null;
        String text = provider != null ? provider.getLatestText(message, fromUsers.size(), notifyNum) : null;
        if (text == null) {
            text = fromUsers.size() + " contacts sent " + notifyNum + " messages";
        }
        int icon = provider != null ? provider.getSmallIcon(message) : 0;
        Intent intent = provider != null ? provider.getLaunchIntent(message) : null;
        if (intent == null) {
            intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(appContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(appContext);
        }
        builder.setSmallIcon(icon != 0 ? icon : info.icon).setTicker(ticker)
                .setContentTitle(title != null ? title : appName).setContentText(text)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true);
        if (intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(appContext, EMNotifier.NOTIFICATION_ID, intent, flags));
        }
        manager.notify(EMNotifier.NOTIFICATION_ID, builder.build());
    }

    /** Sound and vibration for a new message. */
    public void viberateAndPlayTone(EMMessage message) {
        EMNotifier.getInstance(appContext).notifyOnNewMsg();
    }

    private static boolean isShowing(NotificationManager manager) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (shown.getId() == EMNotifier.NOTIFICATION_ID) {
                return true;
            }
        }
        return false;
    }
}
