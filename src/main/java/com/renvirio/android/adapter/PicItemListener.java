package com.renvirio.android.adapter;

import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.view.BlogDetailPicItemView;
import com.renvirio.android.view.PicItemClickListener;

/**
 * Passes picture clicks to the adapter's item listener, if one is set.
 */
class PicItemListener implements PicItemClickListener {
    final RichInfoAdapter2 owner;

    PicItemListener(RichInfoAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onMediaClick(BlogDetailPicItemView view, RichMediaInfo media, int position) {
        if (owner.listener != null) {
            owner.listener.onMediaClick(media, position);
        }
    }
}
