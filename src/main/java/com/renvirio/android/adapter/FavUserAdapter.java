/*
 * Rows come from ListBaseAdapter's items list, and each row's id is simply its position.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.BlogFavUserInfo;
import com.renvirio.android.view.BlogFavUserItemView;

/**
 * Lists users who favourited a blog, reusing BlogFavUserItemView rows; a null list counts as empty.
 */
public class FavUserAdapter extends ListBaseAdapter<BlogFavUserInfo> {
    private Context context;

    public FavUserAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * No null check here, so callers must pass a position below getCount.
     */
    public BlogFavUserInfo getFavUser(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getFavUser(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlogFavUserItemView view;

        // Every row is a BlogFavUserItemView, so a recycled view can be cast and updated with the
        // user for the new position.
        if (convertView == null) {
            view = new BlogFavUserItemView(context);
        } else {
            view = (BlogFavUserItemView) convertView;
        }

        view.update(getFavUser(position));

        return view;
    }
}
