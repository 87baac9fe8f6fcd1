/*
 * Passes the user-info result of a registration request straight to the activity's register-result
 * handling.
 */
package com.renvirio.android;

import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.task.ThirdPartyLoginCallback;

class RegisterUserInfoCallback implements ThirdPartyLoginCallback {

    final RegisterActivity activity;

    RegisterUserInfoCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserInfoResult result) {
        this.activity.handleRegisterResult(result);
    }

}
