/*
 * BlogDetailAdapter.setListener creates a new one each time it runs. Each click reads the owner's
 * listener field at that moment, and the click is ignored while that field is null. The media or
 * video and the position pass through unchanged.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.RichVideoInfo;

/**
 * Passes body clicks from BlogDetailRichInfoAdapter on to the detail listener.
 */
class RichItemForwarder implements RichItemListener {
    final BlogDetailAdapter owner;

    RichItemForwarder(BlogDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onMediaClick(RichMediaInfo media, int position) {
        if (owner.listener != null) {
            owner.listener.onMediaClick(media, position);
        }
    }

    @Override
    public void onVideoClick(RichVideoInfo video, int position) {
        if (owner.listener != null) {
            owner.listener.onVideoClick(video, position);
        }
    }
}
