package com.renvirio.android;

import android.view.View;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.ChatUtils;

/**
 * Confirmed exit; the path taken depends on whether the logged-in user owns the group.
 */
class GroupExitConfirmListener implements View.OnClickListener
{
    final GroupExitClickListener exitListener;

    GroupExitConfirmListener(GroupExitClickListener listener)
    {
        exitListener = listener;
    }

    @Override
    public void onClick(View v)
    {
        // The owner id is mapped through ChatUtils.getChatId so it can be compared with the login
        // id.
        if (ChatUtils.getChatId(exitListener.activity.group.getOwner()).equals(LoginUser.getId()))
        {
            exitListener.activity.blockMessages();
        }
        else
        {
            exitListener.activity.unblockMessages();
        }
    }
}
