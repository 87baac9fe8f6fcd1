/*
 * Relays a picture click from a BlogDetailPicItemView to BlogDetailRichInfoAdapter's listener as
 * onMediaClick with the media and position, dropping the view; nothing happens while that listener
 * is null.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.view.BlogDetailPicItemView;
import com.renvirio.android.view.PicItemClickListener;

class PicItemListener implements PicItemClickListener {
    final BlogDetailRichInfoAdapter owner;

    PicItemListener(BlogDetailRichInfoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onMediaClick(BlogDetailPicItemView view, RichMediaInfo media, int position) {
        if (owner.listener != null) {
            owner.listener.onMediaClick(media, position);
        }
    }
}
