/*
 * Relays a place row's click to the owning RichInfoAdapter's listener. It passes on the place item
 * and its position but not the view, and does nothing while no listener is set.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.RichPoiInfo;
import com.renvirio.android.view.PoiItemListener;
import com.renvirio.android.view.SendBlogPoiItemView;

class PoiItemClickListener implements PoiItemListener{
    final RichInfoAdapter owner;
    
    PoiItemClickListener(RichInfoAdapter adapter) {
    	owner = adapter;
    }

	@Override
	public void onPoiClick(SendBlogPoiItemView v, RichPoiInfo info,
			int position) {
		if (owner.listener != null) {
			owner.listener.onPoiClick(info, position);
		}

	}

}
