/*
 * Shows saved draft composers as DraftItemView rows and forwards each row's delete request, with
 * the composer and its index, to an optional DraftListener.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.composer.BaseComposer;
import com.renvirio.android.composer.SendBlogComposer;
import com.renvirio.android.view.DraftItemView;

public class DraftListAdapter extends TAdapter<BaseComposer> {

    private Context mContext;

    private DraftListener mListener;

    public interface DraftListener {
        void onDraftDel(BaseComposer composer, int position);
    }

    public DraftListAdapter(Context context) {
        mContext = context;
    }

    public void setDraftListener(DraftListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // mList comes from TAdapter, and a null list shows as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SendBlogComposer getItem(int position) {
        // Every stored composer is cast to SendBlogComposer, so the list must hold only that
        // subclass or this throws ClassCastException.
        return (SendBlogComposer) mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DraftItemView view = null;
        if (convertView == null) {
            // The delete callback is bound once per created view; update receives the current
            // position on every bind, so a recycled row is given its new index.
            view = new DraftItemView(mContext, new DraftItemView.OnDraftClickListener() {

                @Override
                public void onDraftDel(DraftItemView view, BaseComposer composer, int index) {
                    if (mListener != null) {
                        mListener.onDraftDel(composer, index);
                    }
                }
            });
        } else {
            view = (DraftItemView) convertView;
        }

        view.update(getItem(position), position);
        return view;
    }

}
