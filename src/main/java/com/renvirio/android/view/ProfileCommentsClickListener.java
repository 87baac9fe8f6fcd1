/*
 * On click, starts ProfileCommentsActivity with the ProfileView user's id under user_id; the
 * view's userInfo must be set by then, since getId is called on it.
 */
package com.renvirio.android.view;

import android.content.Intent;
import android.view.View;

import com.renvirio.android.ProfileCommentsActivity;

class ProfileCommentsClickListener implements View.OnClickListener {

	final ProfileView view;

	ProfileCommentsClickListener(ProfileView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.getContext(),
				ProfileCommentsActivity.class);
		intent.putExtra("user_id", view.userInfo.getId());
		view.getContext().startActivity(intent);
	}

}
