/*
 * Callbacks that MediaGridAdapter raises for clicks on its header cell, clicks on a media item,
 * and changes to an item's check state.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.MediaInfo;

public interface MediaAdapterListener {

    public void onHeaderClick();
    
    public void onItemClick(MediaInfo item, int pos);
    
    public void onItemCheckChanged(MediaInfo item, boolean checked, int pos);
}
