/*
 * Receives the UserInfoResult of a third-party login, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.UserInfoResult;

public interface ThirdPartyLoginCallback {
	public void onResult(UserInfoResult resultBean);
}
