/*
 * Callbacks for a media tile: a tap on the tile itself, and a tap on its select control along with
 * the selected state the tile was bound with.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.MediaInfo;

public interface MediaItemListener {
    public void onMediaClick(MediaItemView itemView, MediaInfo mediaInfo, int position);
    public void onMediaActionClick(MediaItemView itemView, MediaInfo mediaInfo, boolean isSelected, int position);
}
