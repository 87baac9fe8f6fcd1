/*
 * Handles a tap on a group in the list. A user who is not logged in gets a toast and is sent to
 * login. A member opens the group chat, and anyone else opens the group's detail page.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.model.Group;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class GroupListItemClickListener implements AdapterView.OnItemClickListener
{
    final GroupListActivity activity;

    GroupListItemClickListener(GroupListActivity groupListActivity)
    {
        activity = groupListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The group is looked up before the login check, so the adapter must hold an item at every
        // position that can be tapped.
        Group group = activity.adapter.getGroup(position);

        if (!LoginUser.isLogin(activity))
        {
            MessageHelper.getInstance().showToast(R.string.login_first);
            AppUtils.openLoginClearTop(activity);
        }
        else
        {
            // Membership, as the loaded group reports it, decides between the chat and the detail
            // page.
            if (group.isIngroup())
            {
                activity.openChat(group);
            }
            else
            {
                activity.openGroupDetail(group);
            }
        }
    }
}
