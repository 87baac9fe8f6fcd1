/*
 * Relays a picture row's click to the owning RichInfoAdapter's listener. It drops the view and
 * passes on the item and its position; while no listener is set the click is ignored.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.view.PicItemListener;
import com.renvirio.android.view.SendBlogPicItemView;

class PicItemClickListener implements PicItemListener{
    final RichInfoAdapter owner;
    
    PicItemClickListener(RichInfoAdapter adapter){
    	owner = adapter;
    }
    

	@Override
	public void onPicClick(SendBlogPicItemView v, RichMediaInfo info,
			int p) {
		if (owner.listener != null) {
			owner.listener.onPicClick(info, p);

		}

	}
}
