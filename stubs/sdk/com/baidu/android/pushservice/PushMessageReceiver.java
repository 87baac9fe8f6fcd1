// Stand-in for Baidu Push's PushMessageReceiver (com.baidu.android.pushservice): turns the push service's broadcasts into the app's callbacks.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
            String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
            String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
            String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
            String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description,
            String customContentString);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String custom = intent.getStringExtra(PushConstants.EXTRA_CUSTOM_CONTENT);
        if (PushConstants.ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(PushConstants.EXTRA_MESSAGE), custom);
        } else if (PushConstants.ACTION_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra(PushConstants.EXTRA_TITLE),
                    intent.getStringExtra(PushConstants.EXTRA_DESCRIPTION), custom);
        } else if (PushConstants.ACTION_RECEIVE.equals(action)) {
            // The SDK's receiver also reports the results of unbinding and tag calls through
            // onUnbind, onSetTags, onDelTags and onListTags. This one calls only onBind and
            // onNotificationArrived for ACTION_RECEIVE, so those four callbacks never run here.
            String method = intent.getStringExtra(PushConstants.EXTRA_METHOD);
            if (PushConstants.METHOD_BIND.equals(method)) {
                onBind(context, intent.getIntExtra(PushConstants.EXTRA_ERROR_CODE, 0),
                        intent.getStringExtra(PushConstants.EXTRA_APP_ID),
                        intent.getStringExtra(PushConstants.EXTRA_USER_ID),
                        intent.getStringExtra(PushConstants.EXTRA_CHANNEL_ID),
                        intent.getStringExtra(PushConstants.EXTRA_REQUEST_ID));
            } else if (PushConstants.METHOD_NOTIFICATION_ARRIVED.equals(method)) {
                onNotificationArrived(context, intent.getStringExtra(PushConstants.EXTRA_TITLE),
                        intent.getStringExtra(PushConstants.EXTRA_DESCRIPTION), custom);
            }
        }
    }
}
