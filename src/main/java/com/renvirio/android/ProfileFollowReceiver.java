/*
 * Updates the profile shown in ProfileActivity when a follow_success broadcast concerns that same
 * user, then rebinds the header view.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileFollowReceiver extends BroadcastReceiver {

    final ProfileActivity activity;

    ProfileFollowReceiver(ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing happens until the profile has loaded, since the counters live on activity.user.
        if (activity.user != null) {
            if ("follow_success".equals(intent.getAction())) {

                if (activity.userId.equals(intent.getStringExtra("follow_uid"))) {
                    // The increase extra defaults to false, so a broadcast without it takes the
                    // decrease branch: fans becomes 0 and the followers count drops by one, for
                    // example 10 to 9.
                    if (intent.getBooleanExtra("increase", false)) {
                        activity.user.setFans(1);
                        activity.user.setFollowersCount(activity.user.getFollowersCount() + 1);
                    }
                    else {
                        activity.user.setFans(0);
                        activity.user.setFollowersCount(activity.user.getFollowersCount() - 1);
                    }
                    activity.headerView.bindUserInfo(activity.user);
                }
            }
        }
    }
}
