/*
 * Shows Groupon entries from items as GrouponItemView rows. A view is created only when none is
 * recycled, and each is bound with its groupon and row position.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Groupon;
import com.renvirio.android.view.GrouponItemView;

public class GrouponAdapter extends ListBaseAdapter<Groupon> {
    
    private Context context;
    
    public GrouponAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null items list yields no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroupon(position);
    }
    
    public Groupon getGroupon(int position) {
        // There is no range check here; List.get throws outside items.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GrouponItemView grouponView;
        // With a single view type, the recycled view is cast to GrouponItemView directly.
        if(convertView == null) {
            grouponView = new GrouponItemView(context);
        } else {
            grouponView = (GrouponItemView) convertView;
        }
        
        Groupon groupon = getGroupon(position);
        
        grouponView.bind(groupon, position);
        
        return grouponView;
    }

}
