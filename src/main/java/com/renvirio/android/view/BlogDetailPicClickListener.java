/*
 * Reads the item's listener, mediaInfo and position at tap time, so the report always matches the
 * item's latest bind.
 */
package com.renvirio.android.view;

import android.view.View;

/**
 * Passes a tap on a body picture to the item's listener.
 */
class BlogDetailPicClickListener implements View.OnClickListener {

    final BlogDetailPicItemView itemView;

    BlogDetailPicClickListener(BlogDetailPicItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap is ignored.
        if (itemView.listener != null) {
            itemView.listener.onMediaClick(itemView, itemView.mediaInfo, itemView.position);
        }
    }
}
