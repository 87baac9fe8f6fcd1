/*
 * Click handler that closes the group settings screen by finishing its activity.
 */
package com.renvirio.android;

import android.view.View;

class GroupSettingCloseListener implements View.OnClickListener
{
    final GroupSettingActivity activity;

    GroupSettingCloseListener(GroupSettingActivity settingActivity)
    {
        activity = settingActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
