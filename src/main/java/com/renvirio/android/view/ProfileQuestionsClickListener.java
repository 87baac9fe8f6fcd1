/*
 * On click, starts ProfileQuestionsActivity with the ProfileView user's id under user_id; the
 * view's userInfo must be set before the click.
 */
package com.renvirio.android.view;

import android.content.Intent;
import android.view.View;

import com.renvirio.android.ProfileQuestionsActivity;

class ProfileQuestionsClickListener implements View.OnClickListener {

	final ProfileView view;

	ProfileQuestionsClickListener(ProfileView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.getContext(), ProfileQuestionsActivity.class);
		intent.putExtra("user_id", view.userInfo.getId());
		view.getContext().startActivity(intent);
	}

}
