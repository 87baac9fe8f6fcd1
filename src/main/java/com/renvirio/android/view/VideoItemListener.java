/*
 * Single callback that a SendBlogVideoItemView calls with itself, its RichVideoInfo and its
 * position.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.RichVideoInfo;

/**
 * Told when the delete button of a video row of the blog composer is tapped.
 */
public interface VideoItemListener {

    void onVideoClick(SendBlogVideoItemView v, RichVideoInfo info, int position);
}
