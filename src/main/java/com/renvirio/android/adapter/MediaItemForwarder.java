/*
 * Relays MediaItemView events to the adapter's listener. An action click becomes
 * onItemCheckChanged and a plain click becomes onItemClick, with the item and position passed
 * through unchanged. Events are dropped while the listener is null.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.view.MediaItemListener;
import com.renvirio.android.view.MediaItemView;

class MediaItemForwarder implements MediaItemListener {

    final MediaGridAdapter adapter;

    MediaItemForwarder(MediaGridAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onMediaActionClick(MediaItemView mediaView, MediaInfo output, boolean checked,
            int pos) {
        if(adapter.listener != null) {
            adapter.listener.onItemCheckChanged(output, checked, pos);
        }
        
    }

    @Override
    public void onMediaClick(MediaItemView mediaView, MediaInfo output, int pos) {
        if(adapter.listener != null) {
            adapter.listener.onItemClick(output, pos);
        }
        
    }


}
