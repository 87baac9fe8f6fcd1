/*
 * Click handler that toggles message blocking for the settings screen's group: it shows a progress
 * message and then starts a new thread that runs the block or unblock job.
 */
package com.renvirio.android;

import android.view.View;

class GroupBlockToggleListener implements View.OnClickListener
{
    final GroupSettingActivity activity;

    GroupBlockToggleListener(GroupSettingActivity settingActivity)
    {
        activity = settingActivity;
    }

    @Override
    public void onClick(View v)
    {
        // An invisible unmuted icon means the group is blocked at the moment, so this click
        // unblocks it.
        if (activity.unmutedIcon.getVisibility() == View.INVISIBLE)
        {
            activity.showProgress(R.string.group_unblock);
            new Thread(new UnblockGroupRunnable(this)).start();
        }
        else
        {
            activity.showProgress(R.string.group_block);
            new Thread(new BlockGroupRunnable(this)).start();
        }
    }
}
