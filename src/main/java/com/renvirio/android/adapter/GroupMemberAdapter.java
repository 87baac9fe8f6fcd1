/*
 * Serves GroupMember entries from the inherited items list. A null list counts as empty, and
 * recycled views are reused as they come.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.GroupMember;
import com.renvirio.android.view.UserItemView;

/**
 * One UserItemView per member; only the member's user info is bound.
 */
public class GroupMemberAdapter extends ListBaseAdapter<GroupMember> {
    
    private Context context;
    
    public GroupMemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null items list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroupMember(position);
    }
    
    public GroupMember getGroupMember(int position) {
        // There is no range check; a position outside items throws from List.get.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserItemView groudMemberView;
        // Only one view type exists, so a recycled view is cast straight to UserItemView.
        if(convertView == null) {
            groudMemberView = new UserItemView(context);
        } else {
            groudMemberView = (UserItemView) convertView;
        }
        
        GroupMember member = getGroupMember(position);
        
        groudMemberView.update(member.getUserInfo());
        
        return groudMemberView;
    }

}
