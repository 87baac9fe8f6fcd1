/*
 * Lists Poi entries from items as PoiItemView rows, marking each as selected when the caller's
 * selectedPois contains it.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Poi;
import com.renvirio.android.view.PoiItemView;
import com.renvirio.android.view.OnPoiItemSelectedListener;

import java.util.List;

public class PoiAdapter extends ListBaseAdapter<Poi> {
    
    private Context context;
    /**
     * Handed only to views created after it is set; views already built keep the listener they
     * got. So setListener belongs before the list first draws.
     */
    private OnPoiItemSelectedListener listener;
    
    /**
     * Shared with the caller rather than copied, so its changes show the next time a row is bound.
     * It must not be null, since contains is called on it.
     */
    private List<Poi> selectedPois;
    
    public PoiAdapter(Context context, List<Poi> selectedPois) {
        this.context = context;
        this.selectedPois = selectedPois;
    }
    
    public void setListener(OnPoiItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPoi(position);
    }
    
    public Poi getPoi(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiItemView itemView;
        if(convertView == null) {
            itemView = new PoiItemView(context, listener);
        } else {
            itemView = (PoiItemView) convertView;
        }
        
        Poi item = getPoi(position);
        
        itemView.bind(item, selectedPois.contains(item), position);
        
        return itemView;
    }


}
