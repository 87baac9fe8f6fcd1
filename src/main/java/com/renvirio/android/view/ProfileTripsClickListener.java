/*
 * On click, starts ProfileTripsActivity with the ProfileView user's id under user_id; userInfo
 * must be set before the click.
 */
package com.renvirio.android.view;

import android.content.Intent;
import android.view.View;

import com.renvirio.android.ProfileTripsActivity;

class ProfileTripsClickListener implements View.OnClickListener {

	final ProfileView view;

	ProfileTripsClickListener(ProfileView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.getContext(), ProfileTripsActivity.class);
		intent.putExtra("user_id", view.userInfo.getId());
		view.getContext().startActivity(intent);
	}

}
