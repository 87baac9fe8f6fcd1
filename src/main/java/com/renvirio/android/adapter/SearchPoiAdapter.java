/*
 * Lists POI search results under a single title row at position 0, so every item position is
 * shifted by one. Each of the two view types reuses convertView only for its own kind, which keeps
 * the casts in getView consistent. An empty or null list shows nothing, not even the title.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Poi;
import com.renvirio.android.model.SearchResult;
import com.renvirio.android.view.SearchPoiItemView;
import com.renvirio.android.view.SearchTitleItemView;

public class SearchPoiAdapter extends TAdapter<Poi> {

    private Context mContext;

    public SearchPoiAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // The + 1 is the title row. An empty list returns 0, so no lone header appears.
        return (mList == null || mList.isEmpty()) ? 0 : mList.size() + 1;
    }

    @Override
    public Poi getItem(int position) {
        // Position 0 is the title and has no data; position n maps to list index n - 1.
        return position == 0 ? null : mList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the title and type 1 is an item. The adapter view only passes a convertView of
        // the same type, so the casts below hold.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            SearchTitleItemView itemView;
            if (convertView == null) {
                itemView = new SearchTitleItemView(mContext);
            } else {
                itemView = (SearchTitleItemView) convertView;
            }
            itemView.update(SearchResult.Type.POI);

            return itemView;
        }

        SearchPoiItemView itemView;
        if (convertView == null) {
            itemView = new SearchPoiItemView(mContext);
        } else {
            itemView = (SearchPoiItemView) convertView;
        }
        // The position handed to the item view counts the title, so the first POI gets 1.
        itemView.update(getItem(position), position);

        return itemView;
    }

}
