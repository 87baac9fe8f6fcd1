/*
 * Draws each ServiceRechargeComment from ListBaseAdapter's list with a
 * ServiceRechargeCommentItemView, built once per row slot and refilled by update on every getView
 * call.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.ServiceRechargeComment;
import com.renvirio.android.view.ServiceRechargeCommentItemView;

/**
 * Lists the comments on a service, one row per comment.
 */
public class ServiceRechargeCommentListAdapter extends ListBaseAdapter<ServiceRechargeComment> {

    private Context context;

    public ServiceRechargeCommentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceRechargeCommentItemView view;
        if (convertView == null) {
            view = new ServiceRechargeCommentItemView(context);
        } else {
            view = (ServiceRechargeCommentItemView) convertView;
        }
        // update runs on reused views too, overwriting whatever comment the row showed before.
        view.update(items.get(position));
        return view;
    }
}
