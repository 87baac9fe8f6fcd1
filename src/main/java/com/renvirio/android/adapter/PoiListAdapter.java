/*
 * Lists Poi items as PoiItemView rows and marks each one selected when it is contained in a
 * separately supplied selection list.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Poi;
import com.renvirio.android.view.PoiItemView;

import java.util.List;

public class PoiListAdapter extends TAdapter<Poi> {

    private Context mContext;

    /**
     * Must be set before rows are drawn, since getView calls contains on it; membership follows
     * Poi.equals.
     */
    private List<Poi> mSelectedPois;

    private PoiItemView.OnPoiClickListener mListener;

    private boolean mShowDistance;

    public PoiListAdapter(Context context) {
        this.mContext = context;
    }

    public void setSelectedPois(List<Poi> pois) {
        this.mSelectedPois = pois;
    }

    public void setOnPoiClickListener(PoiItemView.OnPoiClickListener listener) {
        this.mListener = listener;
    }

    public void setShowDistance(boolean showDistance) {
        this.mShowDistance = showDistance;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Poi getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiItemView view = null;

        if (convertView == null) {
            // The click listener and distance flag are applied only to newly created views, so
            // changing them after rows exist does not reach recycled rows.
            view = new PoiItemView(mContext, mListener);
            view.setShowDistance(mShowDistance);
        } else {
            view = (PoiItemView) convertView;
        }

        Poi poi = getItem(position);
        view.update(poi, mSelectedPois.contains(poi), position);

        return view;
    }
}
