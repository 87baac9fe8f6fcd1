/*
 * Sets up process-wide state when the application starts. It publishes the application and its
 * context through several static fields, then initializes the chat helper, the stored login user
 * and feedback push. Finally it starts a background task that fetches app information.
 */
package com.renvirio.android;

import android.app.Application;
import android.content.Context;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.AppInfoTask;
import com.umeng.fb.push.FeedbackPush;

public class RenvirioApplication extends Application {

    public static Context appContext;

    /** The same application under the other names that the code reads it by, set with appContext. */
    public static RenvirioApplication instance, sInstance, a;
    public static Context context, mContext;

    public static ChatSdkHelper initializer = new ChatSdkHelper();

    @Override
    public void onCreate() {
        super.onCreate();

        // The static fields are assigned before any initializer runs, so code called by the
        // initializers below can already read them.
        appContext = getApplicationContext();
        instance = sInstance = a = this;
        context = mContext = appContext;

        initializer.onInit(appContext);

        LoginUser.init(appContext);

        FeedbackPush.getInstance(this).init(false);

        AppInfoTask appInfoTask = new AppInfoTask(appContext, new ApplicationAppInfoCallback(this));
        appInfoTask.execute();
    }
}
