/*
 * Does the same forwarding as LoginUserInfoCallback, but for the UserUpdateCallback interface;
 * both end in handleLoginResult.
 */
package com.renvirio.android;

import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.task.UserUpdateCallback;

class LoginUserInfoRetryCallback implements UserUpdateCallback
{
    final LoginActivity activity;

    LoginUserInfoRetryCallback(LoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    @Override
    public void onResult(UserInfoResult result)
    {
        activity.handleLoginResult(result);
    }
}
