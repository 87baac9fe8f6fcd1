/*
 * Handles the server reply to leaving a group. It always hides the loading indicator. Only when
 * MessageHelper accepts the result does it close the screen and broadcast the group's deletion for
 * the logged-in user.
 */
package com.renvirio.android;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.ResultBeanCallback;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class GroupDetailExitCallback implements ResultBeanCallback {

    final GroupDetailActivity activity;

    GroupDetailExitCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResultBean result) {
        activity.dismissLoading();
        if (MessageHelper.getInstance().handleResult(result)) {
            activity.finish();

            // finish() only schedules the close, so activity.group is still set when it is read
            // for this broadcast.
            AppUtils.broadcastGroupDeleted(RenvirioApplication.appContext, LoginUser.getId(), activity.group);
        }
    }

}
