/*
 * Handles taps in the chat group list. The last row starts the new-group screen, and every other
 * row opens a group chat for that row's group. Both screens are started for a result with request
 * code 0.
 */
package com.renvirio.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMGroup;

class GroupsItemClickListener implements AdapterView.OnItemClickListener
{
    final GroupsActivity activity;

    GroupsItemClickListener(GroupsActivity groupsActivity)
    {
        activity = groupsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 新建群组
        if (position == activity.adapter.getCount() - 1)
        {
            activity.startActivityForResult(new Intent(activity, NewGroupActivity.class), 0);
        }
        else
        {
            // 进入群聊
            Intent intent = new Intent(activity, ChatActivity.class);
            // it is group chat
            intent.putExtra("chatType", 2);
            // Row positions are shifted by one against adapter items: a tap on row 3 reads adapter
            // item 2.
            intent.putExtra("groupId",
                    ((EMGroup) activity.adapter.getItem(position - 1)).getGroupId());
            activity.startActivityForResult(intent, 0);
        }
    }
}
