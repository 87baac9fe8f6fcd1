/*
 * Relays a video row's click to the owning RichInfoAdapter's listener. It passes on the video item
 * and its position, and does nothing while no listener is set.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.view.SendBlogVideoItemView;
import com.renvirio.android.view.VideoItemListener;

class VideoItemClickListener implements VideoItemListener{
    final RichInfoAdapter owner;
    
    VideoItemClickListener(RichInfoAdapter adapter) {
    	owner = adapter;
    }

	@Override
	public void onVideoClick(SendBlogVideoItemView v, RichVideoInfo info,
			int position) {
		if (owner.listener != null) {
			owner.listener.onVideoClick(info, position);
		}

	}

}
