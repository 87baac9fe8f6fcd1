/*
 * Stores app info delivered by a load into the shared AppInfo singleton.
 */
package com.renvirio.android;

import com.renvirio.android.model.AppInfo;
import com.renvirio.android.task.AppInfoListener;

class BaseAppInfoCallback implements AppInfoListener {

    final BaseActivity activity;

    BaseAppInfoCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AppInfo appInfo) {
        // A null result leaves the previously stored info untouched.
        if (appInfo != null) {
            AppInfo.getInstance().setAppInfo(appInfo);
        }
    }

}
