/*
 * Callback that receives AppInfoTask's AppInfo, which is null when fetching fails.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.AppInfo;

public interface AppInfoListener {

    public abstract void onResult(AppInfo result);
}
