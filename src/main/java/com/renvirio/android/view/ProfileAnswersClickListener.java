/*
 * On click, starts ProfileAnswersActivity for the ProfileView's user, passing only the id under
 * the extra key user_id; the view's userInfo must be set before the click.
 */
package com.renvirio.android.view;

import android.content.Intent;
import android.view.View;

import com.renvirio.android.ProfileAnswersActivity;

class ProfileAnswersClickListener implements View.OnClickListener {

	final ProfileView view;

	ProfileAnswersClickListener(ProfileView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.getContext(), ProfileAnswersActivity.class);
		intent.putExtra("user_id", view.userInfo.getId());
		view.getContext().startActivity(intent);
	}

}
