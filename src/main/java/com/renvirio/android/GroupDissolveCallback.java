/*
 * Handles the answer to a group dissolve request. Progress is always hidden. Only when
 * MessageHelper accepts the result does it broadcast the group as deleted for the logged-in user
 * and close the settings screen.
 */
package com.renvirio.android;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.RecordResultListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class GroupDissolveCallback implements RecordResultListener
{
    final GroupSettingActivity activity;

    GroupDissolveCallback(GroupSettingActivity settingActivity)
    {
        activity = settingActivity;
    }

    @Override
    public void onResult(ResultBean result)
    {
        activity.hideProgress();

        // A result that handleResult rejects leaves the settings screen open and sends no
        // broadcast.
        if (MessageHelper.getInstance().handleResult(result))
        {
            AppUtils.broadcastGroupDeleted(RenvirioApplication.instance,
                    LoginUser.getId(), activity.group);

            activity.finish();
        }
    }
}
