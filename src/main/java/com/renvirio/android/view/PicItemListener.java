/*
 * Callback carrying the tapped composer picture row, its media info and the row's position.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.RichMediaInfo;

/**
 * Told when a picture row of the blog composer is tapped.
 */
public interface PicItemListener {

    void onPicClick(SendBlogPicItemView view, RichMediaInfo mediaInfo, int position);
}
