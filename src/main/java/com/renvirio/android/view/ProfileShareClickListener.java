/*
 * On click, opens a web page titled with the reservation activity string, at the reservation URL
 * RenvirioApi builds from the ProfileView user's id.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.R;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.AppUtils;

class ProfileShareClickListener implements View.OnClickListener {

	final ProfileView view;

	ProfileShareClickListener(ProfileView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {

		AppUtils.openWebPage(
				view.getContext(),
				view.getContext().getString(
						R.string.renvirio_activity_reservation),
				RenvirioApi.getMyReservationUrl(view.getContext(),
						view.userInfo.getId()));
	}

}
