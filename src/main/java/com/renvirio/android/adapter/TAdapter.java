/*
 * Mirrors the rows into mList in both setters before handing them on to ListBaseAdapter.
 */
package com.renvirio.android.adapter;

import java.util.List;

/**
 * Base for list adapters that keep their rows in mList; a null list shows as empty in the
 * subclasses.
 */
public abstract class TAdapter<T> extends ListBaseAdapter<T> {

    protected List<T> mList;

    /**
     * The rows a TListView hands over land in mList.
     */
    @Override
    public void setItems(List<T> items) {
        // mList is set before the super call, so anything that call sets off already finds the new
        // rows in mList.
        mList = items;
        super.setItems(items);
    }

    @Override
    public void setItemsWithRefresh(List<T> items, boolean forceRefresh) {
        mList = items;
        super.setItemsWithRefresh(items, forceRefresh);
    }
}
