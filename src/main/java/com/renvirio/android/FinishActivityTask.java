/*
 * Closes the chat, and any open group details screen, only if the chat still targets expectedId
 * when the task runs.
 */
package com.renvirio.android;

class FinishActivityTask implements Runnable {
	final ChatGroupListener owner;
	private final String expectedId;

	FinishActivityTask(ChatGroupListener owner, String expectedId ) {
		this.owner = owner;
		this.expectedId = expectedId;
	}

	public void run() {
		if (this.owner.chatActivity.toChatUsername.equals(this.expectedId)) {
			if (GroupDetailsActivity.instance != null)
				GroupDetailsActivity.instance.finish();
			this.owner.chatActivity.finish();
		}
	}
}
