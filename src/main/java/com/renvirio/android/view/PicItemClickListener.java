/*
 * Callback carrying the tapped picture view, its media info and its position in the body.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.RichMediaInfo;

/**
 * Told when a picture of a blog's body is tapped.
 */
public interface PicItemClickListener {

    void onMediaClick(BlogDetailPicItemView view, RichMediaInfo mediaInfo, int position);
}
