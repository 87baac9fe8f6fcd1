// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMChat.
package com.easemob.chat;

import android.content.Context;

import com.easemob.util.EMLog;

/**
 * Start-up of the chat SDK. init binds it to the app (HXSDKHelper.onInit calls it) and resumes the
 * user a previous run left logged in; setAppInited tells it the app's UI listens now, which hands
 * on the new-message events held until then as one EventOfflineMessage.
 */
public class EMChat {

    private static final EMChat instance = new EMChat();

    private Context appContext;

    public static EMChat getInstance() {
        return instance;
    }

    /** Binds the SDK to the app; state of an earlier binding in this process is dropped. */
    public synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMChatManager.getInstance().start(appContext);
    }

    public void setAppInited() {
        EMChatManager.getInstance().appInited();
    }

    public void setDebugMode(boolean debugMode) {
        EMLog.debugMode = debugMode;
    }

    synchronized Context getAppContext() {
        if (appContext == null) {
            throw new IllegalStateException("EMChat.init was not called");
        }
        return appContext;
    }
}
