/*
 * Callback that is handed a single UserInfoResult through onResult.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.UserInfoResult;

public interface UserInfoCallback {
	public void onResult(UserInfoResult result);
}
