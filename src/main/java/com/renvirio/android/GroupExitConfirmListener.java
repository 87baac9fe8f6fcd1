package com.renvirio.android;

import android.view.View;

import com.renvirio.android.model.LoginUser;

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
        // The owner (a user id, as the group detail answer gives it) dissolves the group; any
        // other member leaves it.
        if (LoginUser.getId().equals(exitListener.activity.group.getOwner()))
        {
            exitListener.activity.dissolveGroup();
        }
        else
        {
            exitListener.activity.quitGroup();
        }
    }
}
