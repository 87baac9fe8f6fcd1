/*
 * Reads picClickListener, videoInfo and position from the item when tapped, so the report follows
 * the item's latest bind.
 */
package com.renvirio.android.view;

import android.view.View;

/**
 * Passes a tap on the video preview, with the bound video and position, to the item's listener.
 */
class BlogDetailVideoClickListener implements View.OnClickListener {

    final BlogDetailVideoItemView itemView;

    BlogDetailVideoClickListener(BlogDetailVideoItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap does nothing.
        if (itemView.picClickListener != null) {
            itemView.picClickListener.onVideoClick(itemView, itemView.videoInfo, itemView.position);
        }
    }
}
