/*
 * Passes a non-null AppInfo result to the shared AppInfo instance's setAppInfo; a null result is
 * ignored, so the stored value stays as it was.
 */
package com.renvirio.android;

import com.renvirio.android.model.AppInfo;
import com.renvirio.android.task.AppInfoListener;

class ApplicationAppInfoCallback implements AppInfoListener {
	final RenvirioApplication owner;

	ApplicationAppInfoCallback(RenvirioApplication application) {
		owner = application;
	}

	public void onResult(AppInfo appInfo) {
		if (appInfo != null) {
			AppInfo.getInstance().setAppInfo(appInfo);
		}
	}
}
