/*
 * Receives a page of friends as a UserInfoPageListener. It hands the result, with the activity's
 * list view, to MessageHelper.handleListResult and does nothing else with it.
 */
package com.renvirio.android;

import com.renvirio.android.model.UserInfoList;
import com.renvirio.android.task.UserInfoPageListener;
import com.renvirio.android.util.MessageHelper;

class FriendListUsersCallback implements UserInfoPageListener {

    final FriendListActivity activity;

    FriendListUsersCallback(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserInfoList result) {
        MessageHelper.getInstance().handleListResult(activity.listView, result);
    }

}
