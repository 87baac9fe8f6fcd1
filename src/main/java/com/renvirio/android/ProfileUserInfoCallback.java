/*
 * Handles loaded user info for ProfileActivity: clears the loading flag, and on a result that
 * checks out stores the user and redraws both the header and the profile view.
 */
package com.renvirio.android;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.task.UserInfoKeyListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class ProfileUserInfoCallback implements UserInfoKeyListener {

    final ProfileActivity activity;

    ProfileUserInfoCallback(ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onUserInfoKeyLoaded(UserInfoResult results) {
        // The flag is cleared before the check, so it is reset on failed results too.
        activity.isLoading = false;
        if (MessageHelper.getInstance().checkResult(activity.profileView, results)) {
            activity.user = results.getUserinfo();

            activity.headerView.bindUserInfo(activity.user);
            activity.profileView.refreshUserInfo(activity.user);

            // Only when the shown profile belongs to the logged-in user is the new info broadcast
            // to the rest of the app.
            if (activity.userId.equals(LoginUser.getId())) {
                AppUtils.broadcastUserInfoUpdate(RenvirioApplication.context, activity.user);
            }
        }
    }
}
