/*
 * Receives the user info result after a profile update, keeps the returned info on the activity
 * when the result checks out, and broadcasts the activity's user info.
 */
package com.renvirio.android;

import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.task.UserInfoListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class ProfileEditUpdateCallback implements UserInfoListener {

    final ProfileEditActivity activity;

    ProfileEditUpdateCallback(ProfileEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(UserInfoResult results) {
        if (MessageHelper.getInstance().checkResult(results)) {
            activity.userInfo = results.getUserinfo();
        }

        // The broadcast runs even when checkResult fails, and then carries the userInfo the
        // activity already held.
        AppUtils.broadcastUserInfoUpdate(RenvirioApplication.context, activity.userInfo);
    }
}
