/*
 * Applies a successful idle-setting change to the cached LoginUser, storing true as 1 and false as
 * 2.
 */
package com.renvirio.android;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.KeyedResultListener;

class SettingIdleCallback implements KeyedResultListener {

    final SettingActivity activity;
    private final String userId;
    private final boolean idle;

    SettingIdleCallback(SettingActivity activity, String userId, boolean idle) {
        this.activity = activity;
        this.userId = userId;
        this.idle = idle;
    }

    @Override
    public void onKeyedResult(ResultBean result) {
        // A null result is ignored.
        if (result == null) {
            return;
        }

        if (result.isSuccessful()) {
            // The cache changes only if the request's user is still the logged-in one, so a reply
            // after a user switch changes nothing; userId must not be null.
            if (userId.equals(LoginUser.getId())) {
                LoginUser.getUser(activity.getApplicationContext()).setIdle(
                        idle ? 1 : 2);
            }
        }
    }
}
