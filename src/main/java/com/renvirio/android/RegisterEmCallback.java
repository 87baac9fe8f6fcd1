/*
 * Handles the chat service login that follows registration. On success it hides the spinner and
 * starts a task for the new user's id. It then opens a chat session under the user's nickname,
 * clears the cache, records the login and opens the login page. Progress reports are ignored.
 */
package com.renvirio.android;

import com.easemob.EMCallBack;
import com.renvirio.android.question.CacheManager;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.task.ResultByIdTask;
import com.renvirio.android.util.TripLog;

class RegisterEmCallback implements EMCallBack {

    final RegisterActivity activity;
    private final UserInfo userInfo;

    RegisterEmCallback(RegisterActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

	@Override
	public void onSuccess() {
		this.activity.hideLoading();
		// The task gets the application context and null as its last argument, and the steps below
		// do not wait for it.
		new ResultByIdTask(RenvirioApplication.appContext,userInfo.getId(), null).execute();
        this.activity.initChatSession(this.userInfo.getNickname());
        CacheManager.getInstance().clear(RenvirioApplication.appContext);
        this.activity.onLoginSuccess(this.userInfo);
        this.activity.openLoginPage();
	}

	@Override
    public void onProgress(int progress, String status) {

    }

	/**
	 * On failure the spinner is hidden and the submit button is enabled again.
	 */
	@Override
    public void onError(int code, String message) {
        TripLog.info("555555555555_"+message);
		this.activity.hideLoading();
        this.activity.setSubmitEnabled(true);
    }

}
