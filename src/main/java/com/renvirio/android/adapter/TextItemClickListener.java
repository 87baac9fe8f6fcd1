/*
 * Relays a text row's clicks and long presses to the owning RichInfoAdapter's listener, when one
 * is set. It also records which text row last took focus.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.RichTextInfo;
import com.renvirio.android.view.SendBlogTextItemView;
import com.renvirio.android.view.TextItemListener;

class TextItemClickListener implements TextItemListener {
    final RichInfoAdapter owner;

    TextItemClickListener(RichInfoAdapter adapter){
    	owner = adapter;
    }
    
	@Override
	public void onTextLongClick(SendBlogTextItemView v, RichTextInfo info,
			int position) {
		if (owner.listener != null) {
			owner.listener.onTextLongClick(info, position);
		}

	}

	@Override
	public void onTextClick(SendBlogTextItemView v, RichTextInfo info,
			int position) {
		if (owner.listener != null) {
			owner.listener.onTextClick(info, position);
		}

	}

	@Override
	public void onFocusChanged(SendBlogTextItemView v, boolean isFocus,
			int position) {
		// Only gaining focus is recorded; losing it leaves selectedIndex on the last focused row
		// until clearSelection is called.
		if (isFocus) {
			owner.selectedIndex = position;
		}

	}
}
