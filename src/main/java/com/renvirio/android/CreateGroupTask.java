/*
 * Creates a chat group from the new-group form and reports the outcome on the UI thread. It reads
 * the name, description and checkboxes from the activity and the member ids from the intent's
 * "newmembers" extra. It then posts a success task or a failure task through runOnUiThread.
 */
package com.renvirio.android;

import android.content.Intent;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

class CreateGroupTask implements Runnable {

	private final Intent intent;
	private final String groupName;
	final NewGroupActivity activity;

	CreateGroupTask(NewGroupActivity newGroupActivity, Intent intent, String s) {
		activity = newGroupActivity;
		this.intent = intent;
		groupName = s;
	}

	@Override
	public void run() {
		// This name is read from the input when run executes and is trimmed. The groupName field
		// passed to the constructor is used only in the failure message.
		String groupName = activity.nameInput.getText().toString().trim();
		String groupDescription = activity.descriptionInput.getText().toString();
		String[] allMembers = intent.getStringArrayExtra("newmembers");
		try {
			// A public group always passes true as the fourth argument, while a private group
			// takes that value from the invite checkbox.
			if (activity.publicCheckBox.isChecked())
				// 创建公开群
				EMGroupManager.getInstance().createPublicGroup(groupName, groupDescription, allMembers, true);
			else
				// 创建不公开群
				EMGroupManager.getInstance().createPrivateGroup(groupName, groupDescription, allMembers,
						activity.inviteCheckBox.isChecked());
			activity.runOnUiThread(new CreateGroupSuccessTask(this));
		} catch (EaseMobException e) {
			activity.runOnUiThread(new CreateGroupFailureTask(this, this.groupName, e));
		}
	}
}
