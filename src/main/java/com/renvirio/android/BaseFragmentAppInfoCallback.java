/*
 * Receives the app info fetched when a fragment-based screen opens and copies it into the AppInfo
 * singleton, so later readers see the newest values.
 */
package com.renvirio.android;

import com.renvirio.android.model.AppInfo;
import com.renvirio.android.task.AppInfoListener;

/**
 * App info listener that stores non-null results in the shared AppInfo.
 */
class BaseFragmentAppInfoCallback implements AppInfoListener {
	final BaseFragmentActivity owner;

	BaseFragmentAppInfoCallback(BaseFragmentActivity activity) {
		owner = activity;
	}

	public void onResult(AppInfo appInfo) {
		// A null result keeps the stored app info.
		if (appInfo != null) {
			AppInfo.getInstance().setAppInfo(appInfo);
		}
	}
}
