/*
 * On click, starts ProfileBlogsActivity with the ProfileView user's id under user_id; the view's
 * userInfo must already be set when the click arrives.
 */
package com.renvirio.android.view;

import android.content.Intent;
import android.view.View;

import com.renvirio.android.ProfileBlogsActivity;

class ProfileBlogsClickListener implements View.OnClickListener {

	final ProfileView view;

	ProfileBlogsClickListener(ProfileView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.getContext(), ProfileBlogsActivity.class);
		intent.putExtra("user_id", view.userInfo.getId());
		view.getContext().startActivity(intent);
	}

}
