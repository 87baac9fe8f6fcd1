/*
 * Attached by BlogDetailAdapter to each favourites view it creates, it relays the view and its
 * boolean flag to the adapter's BlogDetailListener, read at call time, and skips the call while
 * that listener is null.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.view.BlogDetailFavsView;
import com.renvirio.android.view.FavsChangeListener;

class FavsChangeForwarder implements FavsChangeListener {
    final BlogDetailAdapter owner;

    FavsChangeForwarder(BlogDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFavsChanged(BlogDetailFavsView view, boolean visible) {
        if (owner.listener != null) {
            owner.listener.onFavsChanged(view, visible);
        }
    }
}
