/*
 * Lists saved drafts, each a composer, in DraftItemView rows; each new row gets a
 * DraftActionListener that relays its action to the listener set through setListener.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.composer.BaseComposer;
import com.renvirio.android.composer.SendBlogComposer;
import com.renvirio.android.view.DraftItemView;

public class DraftAdapter extends ListBaseAdapter<BaseComposer> {

    private Context context;

    /**
     * Package-visible so DraftActionListener can read it at the moment of the action; it may be
     * null.
     */
    DraftSelectedListener listener;

    @Override
    public Object getItem(int position) {
        return getComposer(position);
    }

    public DraftAdapter(Context context) {
        this.context = context;
    }

    public void setListener(DraftSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public SendBlogComposer getComposer(int position) {
        // Each item is cast to SendBlogComposer, so the list must hold only that subtype or this
        // throws ClassCastException.
        return (SendBlogComposer) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DraftItemView draftItemView;
        if (convertView == null) {
            draftItemView = new DraftItemView(context, new DraftActionListener(this));
        } else {
            draftItemView = (DraftItemView) convertView;
        }
        draftItemView.bind(getComposer(position), position);
        return draftItemView;
    }
}
