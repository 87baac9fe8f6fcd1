/*
 * Reacts to a checkbox on the new-group screen by toggling inviteLayout. Checked hides it with
 * INVISIBLE, which keeps its space in the layout, and unchecked shows it again. CreateGroupTask
 * reads the invite checkbox only for non-public groups.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.CompoundButton;

class NewGroupPrivateCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final NewGroupActivity activity;

	NewGroupPrivateCheckListener(NewGroupActivity newGroupActivity) {
		activity = newGroupActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag)
			activity.inviteLayout.setVisibility(View.INVISIBLE);
		else
			activity.inviteLayout.setVisibility(View.VISIBLE);
	}
}
