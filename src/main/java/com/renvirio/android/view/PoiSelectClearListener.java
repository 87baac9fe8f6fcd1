/*
 * Click handler that tells the owning PoiSelectView's listener the selection was cleared, doing
 * nothing when no listener is set.
 */
package com.renvirio.android.view;

import android.view.View;

class PoiSelectClearListener implements View.OnClickListener {

	final PoiSelectView view;

	PoiSelectClearListener(PoiSelectView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		if (view.listener != null) {
			view.listener.onPoiCleared();
		}
	}

}
