/*
 * Shows each Group from items as a GroupItemView, reusing recycled views and binding each group
 * with its row position.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Group;
import com.renvirio.android.view.GroupItemView;

public class GroupAdapter extends ListBaseAdapter<Group> {
    
    private Context context;
    
    public GroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null items list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }
    
    public Group getGroup(int position) {
        // There is no range check here; a position outside items throws from List.get.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupItemView groupView;
        // With one view type, any recycled view is a GroupItemView, so the cast holds.
        if(convertView == null) {
            groupView = new GroupItemView(context);
        } else {
            groupView = (GroupItemView) convertView;
        }
        
        Group group = getGroup(position);
        
        groupView.bind(group, position);
        
        return groupView;
    }

}
