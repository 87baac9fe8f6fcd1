// Stand-in for HXSDKHelper of the Easemob chat demo's applib module (com.easemob.applib).
package com.easemob.applib.controller;

import android.app.ActivityManager;
import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.applib.model.HXNotifier;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

import java.util.List;

/**
 * Starts the chat SDK for the app and joins the app's parts to it. The app subclasses it once
 * (the instance is getInstance()) and calls onInit from Application.onCreate: it makes the model
 * (createModel), starts the SDK in the model's process (EMChat.init), applies the options
 * (initHXOptions), makes the notifier (createNotifier, with getNotificationListener) and
 * registers listeners (initListener), whose connection listener reports a login elsewhere
 * (onConnectionConflict) and a removed account (onCurrentAccountRemoved).
 */
public abstract class HXSDKHelper {

    private static HXSDKHelper me;

    /** The application context, set by onInit. */
    public Context appContext;
    protected HXSDKModel hxModel;
    protected HXNotifier notifier;

    protected HXSDKHelper() {
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    /**
     * Starts the SDK for the app; false when this is not the model's process, where the SDK stays
     * off. Called again with another context (a new Application), it starts afresh.
     */
    public synchronized boolean onInit(Context context) {
        if (appContext == context) {
            return true;
        }
        appContext = context;
        hxModel = createModel();
        String processName = hxModel.getAppProcessName();
        String current = currentProcessName(context);
        if (processName != null && current != null && !processName.equals(current)) {
            return false;
        }
        EMChat.getInstance().init(context);
        initHXOptions();
        notifier = createNotifier();
        notifier.init(context);
        notifier.setNotificationInfoProvider(getNotificationListener());
        initListener();
        return true;
    }

    public HXSDKModel getModel() {
        return hxModel;
    }

    public HXNotifier getNotifier() {
        return notifier;
    }

    protected abstract HXSDKModel createModel();

    protected HXNotifier createNotifier() {
        return new HXNotifier();
    }

    /** The app's texts for notifications; none by default. */
    protected HXNotifier.HXNotificationInfoProvider getNotificationListener() {
        return null;
    }

    protected void initHXOptions() {
        EMChat.getInstance().setDebugMode(hxModel.isDebugMode());
    }

    protected void initListener() {
        EMChatManager.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int error) {
                if (error == EMError.CONNECTION_CONFLICT) {
                    onConnectionConflict();
                } else if (error == EMError.USER_REMOVED) {
                    onCurrentAccountRemoved();
                }
            }
        });
    }

    /** The same account logged in on another device. */
    protected void onConnectionConflict() {
    }

    /** The server removed the current account. */
    protected void onCurrentAccountRemoved() {
    }

    public void logout(EMCallBack callback) {
        EMChatManager.getInstance().logout(callback);
    }

    private static String currentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
