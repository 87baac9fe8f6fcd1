/*
 * On click, starts ProfileFavsActivity with the ProfileView user's id under user_id; userInfo must
 * be set before any click.
 */
package com.renvirio.android.view;

import android.content.Intent;
import android.view.View;

import com.renvirio.android.ProfileFavsActivity;

class ProfileFavsClickListener implements View.OnClickListener {

	final ProfileView view;

	ProfileFavsClickListener(ProfileView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.getContext(), ProfileFavsActivity.class);
		intent.putExtra("user_id", view.userInfo.getId());
		view.getContext().startActivity(intent);
	}

}
