/*
 * Receives the UserInfoResult from UserUpdateTask, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.UserInfoResult;

public interface UserUpdateCallback {
	public void onResult(UserInfoResult result);
}
