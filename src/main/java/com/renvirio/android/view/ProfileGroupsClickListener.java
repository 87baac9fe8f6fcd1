/*
 * On click, starts ProfileGroupsActivity with the ProfileView user's id under user_id; the view's
 * userInfo must be set before the click.
 */
package com.renvirio.android.view;

import android.content.Intent;
import android.view.View;

import com.renvirio.android.ProfileGroupsActivity;

class ProfileGroupsClickListener implements View.OnClickListener {

	final ProfileView view;

	ProfileGroupsClickListener(ProfileView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.getContext(), ProfileGroupsActivity.class);
		intent.putExtra("user_id", view.userInfo.getId());
		view.getContext().startActivity(intent);
	}

}
