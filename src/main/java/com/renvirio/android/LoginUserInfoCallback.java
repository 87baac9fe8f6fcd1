/*
 * Forwards the user info result of the login request to handleLoginResult on the login screen
 * without changing it.
 */
package com.renvirio.android;

import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.task.UserInfoCallback;

class LoginUserInfoCallback implements UserInfoCallback
{
    final LoginActivity activity;

    LoginUserInfoCallback(LoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    @Override
    public void onResult(UserInfoResult result)
    {
        activity.handleLoginResult(result);
    }
}
