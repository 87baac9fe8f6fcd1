/*
 * Passes a click on the grid's header view to the adapter's listener as onHeaderClick, dropping
 * the view argument. Nothing happens while the listener is null.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.view.MediaWrapperListener;
import com.renvirio.android.view.MediaWrapperView;

class HeaderClickForwarder implements MediaWrapperListener {

    final MediaGridAdapter adapter;

    HeaderClickForwarder(MediaGridAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onWrapperClick(MediaWrapperView view) {
        if(adapter.listener != null) {
            adapter.listener.onHeaderClick();
        }
        
    }
}
