/*
 * Relays a video click from a BlogDetailVideoItemView to BlogDetailRichInfoAdapter's listener as
 * onVideoClick with the video and position, dropping the view; nothing happens while that listener
 * is null.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.view.BlogDetailVideoItemView;
import com.renvirio.android.view.PicClickListener;

class VideoItemListener implements PicClickListener {
    final BlogDetailRichInfoAdapter owner;

    VideoItemListener(BlogDetailRichInfoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoClick(BlogDetailVideoItemView view, RichVideoInfo video, int position) {
        if (owner.listener != null) {
            owner.listener.onVideoClick(video, position);
        }
    }
}
