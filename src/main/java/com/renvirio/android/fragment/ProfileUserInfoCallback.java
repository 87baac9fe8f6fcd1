/*
 * Receives the result of the user info fetch started by ProfileFragment.fetchUserInfo and applies
 * it to the fragment's views.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.task.UserInfoKeyListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class ProfileUserInfoCallback implements UserInfoKeyListener {
    final ProfileFragment owner;

    ProfileUserInfoCallback(ProfileFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public void onUserInfoKeyLoaded(UserInfoResult result) {
        // The flag is cleared before the result is checked, so a later fetch can start even after
        // a failure.
        owner.loadingUserInfo = false;
        // On success, the new info is bound to the header and profile views and broadcast through
        // AppUtils.
        if (MessageHelper.getInstance().isSuccess(owner.profileView, result)) {
            UserInfo user = result.getUserinfo();
            owner.headerView.bindUserInfo(user);
            owner.profileView.refreshUserInfo(user);
            AppUtils.broadcastUserInfoUpdate(RenvirioApplication.a, user);
        }
    }
}
