/*
 * Cancel button on the new-group screen: it closes the activity without starting any group
 * creation.
 */
package com.renvirio.android;

import android.view.View;

class NewGroupCancelClickListener implements View.OnClickListener {

	final NewGroupActivity activity;

	NewGroupCancelClickListener(NewGroupActivity newGroupActivity) {
		activity = newGroupActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
