/*
 * Shows that the user has left the group, then closes any group details screen and the chat. All
 * of this is skipped if the chat has moved away from expectedId before the task runs.
 */
package com.renvirio.android;

import com.renvirio.android.util.MessageHelper;

class ShowToastFinishTask implements Runnable {
	final ChatGroupListener owner;
	private final String expectedId;

	ShowToastFinishTask(ChatGroupListener owner, String expectedId ) {
		this.owner = owner;
		this.expectedId = expectedId;
	}

	public void run() {
		if (this.owner.chatActivity.toChatUsername.equals(this.expectedId)) {
			MessageHelper.getInstance().showToast(R.string.Have_quit_the_group);
			if (com.renvirio.android.GroupDetailsActivity.instance != null)
				GroupDetailsActivity.instance.finish();
			owner.chatActivity.finish();
		}
	}
}
