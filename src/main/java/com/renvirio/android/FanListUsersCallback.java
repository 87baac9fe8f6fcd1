/*
 * Receives the result of a fan list request. It hands the result, with the activity's list view,
 * to MessageHelper.handleListResult and does nothing else with it.
 */
package com.renvirio.android;

import com.renvirio.android.model.UserInfoList;
import com.renvirio.android.task.UserInfoListListener;
import com.renvirio.android.util.MessageHelper;

class FanListUsersCallback implements UserInfoListListener {

    final FanListActivity activity;

    FanListUsersCallback(FanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserInfoList result) {
        MessageHelper.getInstance().handleListResult(activity.listView, result);
    }

}
