/*
 * On click, opens the profile screen for the user stored in the owning PortraitTopView, read at
 * click time.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class PortraitTopClickListener implements View.OnClickListener {
	
	final PortraitTopView view;
	
	PortraitTopClickListener(PortraitTopView v) {
		view = v;
	}
	
	@Override
	public void onClick(View v) {
		AppUtils.openProfile(view.getContext(), view.user);
	}

}
