/*
 * Click handler for the exit button of the group settings screen. It opens an action sheet with a
 * single quit-group entry; only picking that entry runs GroupExitConfirmListener, which dissolves
 * or leaves the group.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.dialog.ActionSheetDialog;
import com.renvirio.android.dialog.ActionSheetItem;

class GroupExitClickListener implements View.OnClickListener
{
    final GroupSettingActivity activity;

    GroupExitClickListener(GroupSettingActivity settingActivity)
    {
        activity = settingActivity;
    }

    @Override
    public void onClick(View v)
    {
        ActionSheetItem item = new ActionSheetItem(
                activity.getString(R.string.quit_group), new GroupExitConfirmListener(
                        this));

        new ActionSheetDialog(activity, item).show();
    }
}
