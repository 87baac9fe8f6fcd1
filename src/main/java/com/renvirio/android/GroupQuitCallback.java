/*
 * Handles the answer to leaving a group, with the same steps as the dissolve callback. Progress is
 * always hidden. Only an accepted result broadcasts the group as deleted for the logged-in user
 * and closes the settings screen.
 */
package com.renvirio.android;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.StatusResultListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class GroupQuitCallback implements StatusResultListener
{
    final GroupSettingActivity activity;

    GroupQuitCallback(GroupSettingActivity settingActivity)
    {
        activity = settingActivity;
    }

    @Override
    public void onResult(ResultBean result)
    {
        activity.hideProgress();

        // A rejected result keeps the settings screen open and sends no broadcast.
        if (MessageHelper.getInstance().handleResult(result))
        {
            AppUtils.broadcastGroupDeleted(RenvirioApplication.instance,
                    LoginUser.getId(), activity.group);

            activity.finish();
        }
    }
}
