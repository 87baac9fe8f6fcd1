/*
 * Callbacks for a media or video item clicked in a blog body, with its position.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.RichVideoInfo;

public interface RichItemListener {

    public void onMediaClick(RichMediaInfo media, int position);

    public void onVideoClick(RichVideoInfo video, int position);
}
