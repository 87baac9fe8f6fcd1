/*
 * Callback for a tap on a video item's picture, carrying the item view, its video and its
 * position.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.RichVideoInfo;

/**
 * Taps on the preview picture of a blog detail video item, with the item's position.
 */
public interface PicClickListener {

    void onVideoClick(BlogDetailVideoItemView view, RichVideoInfo video, int position);

}
