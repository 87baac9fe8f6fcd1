/*
 * Callback for the chat SDK login started from the login screen for the given user. On success it
 * finishes the login on the screen. On error it hides the progress and re-enables the buttons.
 */
package com.renvirio.android;

import com.easemob.EMCallBack;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.question.CacheManager;
import com.renvirio.android.task.ResultByIdTask;
import com.renvirio.android.util.TripLog;

class LoginEaseMobCallback implements EMCallBack
{
    final LoginActivity activity;

    private final UserInfo userInfo;

    LoginEaseMobCallback(LoginActivity loginActivity, UserInfo info)
    {
        activity = loginActivity;
        userInfo = info;
    }

    @Override
    public void onSuccess()
    {
        activity.hideProgress();

        // The task is started without a callback, so the login goes on without waiting for its
        // result.
        new ResultByIdTask(RenvirioApplication.instance, userInfo.getId(),
                null).execute();

        activity.initChat(userInfo.getNickname());

        // This runs before onLoginSuccess, so the cache is already cleared when the screen reports
        // the login.
        CacheManager.getInstance().clear(RenvirioApplication.instance);

        activity.onLoginSuccess(userInfo);
    }

    @Override
    public void onProgress(int progress, String status)
    {
    }

    @Override
    public void onError(int code, String message)
    {
        TripLog.info("555555555555_" + message);
        activity.hideProgress();
        // Re-enabling the buttons lets the user submit again after the failure.
        activity.setButtonsEnabled(true);
    }
}
