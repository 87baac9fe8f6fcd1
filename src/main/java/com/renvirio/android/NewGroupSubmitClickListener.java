/*
 * Submit button on the new-group screen: it only calls the activity's validateName and does not
 * create a group directly.
 */
package com.renvirio.android;

import android.view.View;

class NewGroupSubmitClickListener implements View.OnClickListener {

	private final NewGroupActivity activity;

	NewGroupSubmitClickListener(NewGroupActivity newGroupActivity) {
		activity = newGroupActivity;
	}

	@Override
	public void onClick(View view) {
		activity.validateName();
	}
}
