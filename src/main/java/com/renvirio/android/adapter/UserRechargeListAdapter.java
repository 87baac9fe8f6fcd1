/*
 * Shows one UserRechargeItemView per UserRecharge, reusing convertView when one is given. The
 * listener passed to the constructor is set on every bound view, so clicks reach the caller.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.UserRecharge;
import com.renvirio.android.view.UserRechargeItemView;

@Deprecated
public class UserRechargeListAdapter extends TAdapter<UserRecharge> {

    private Context mContext;

    private UserRechargeItemView.OnUserRechargeListener mListener;

    public UserRechargeListAdapter(Context context, UserRechargeItemView.OnUserRechargeListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives no rows, so getItem is only called while the list exists.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public UserRecharge getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserRechargeItemView itemView;

        if (convertView == null) {
            itemView = new UserRechargeItemView(mContext);
        } else {
            itemView = (UserRechargeItemView) convertView;
        }

        // Set on every bind, so a reused view always carries this adapter's listener.
        itemView.setOnUserRechargeListener(mListener);

        itemView.update(getItem(position));

        return itemView;
    }

}
