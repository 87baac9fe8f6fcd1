/*
 * On click, starts ProfileDetailActivity with the whole userInfo object as the user extra, unlike
 * the sibling listeners that pass only the id.
 */
package com.renvirio.android.view;

import android.content.Intent;
import android.view.View;

import com.renvirio.android.ProfileDetailActivity;

class ProfileDetailClickListener implements View.OnClickListener {

	final ProfileView view;

	ProfileDetailClickListener(ProfileView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.getContext(), ProfileDetailActivity.class);
		intent.putExtra("user", view.userInfo);
		view.getContext().startActivity(intent);
	}

}
