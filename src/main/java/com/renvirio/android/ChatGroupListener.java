/*
 * Bridges group-change callbacks to the open ChatActivity: the two events that end the user's
 * access to a group each post a task to the UI thread, carrying this listener and the group id so
 * the task can tell whether the chat still shows that group.
 */
package com.renvirio.android;

import com.easemob.EMGroupChangeListener;

/**
 * Group listener of an open group chat: when the user is removed from the group, or the group is
 * dismissed, the chat (and any group details screen) closes, if it still shows that group.
 */
class ChatGroupListener implements EMGroupChangeListener {

	final ChatActivity chatActivity;

	ChatGroupListener(ChatActivity chatActivity) {
		this.chatActivity = chatActivity;
	}

	@Override
	public void onUserRemoved(String groupId, String groupName) {
		// Events may come on a background thread; the tasks touch views.
		chatActivity.runOnUiThread(new ShowToastFinishTask(this, groupId));
	}

	@Override
	public void onGroupDestroy(String groupId, String groupName) {
		// A dismissed group gets FinishActivityTask rather than the task used for a removed user.
		chatActivity.runOnUiThread(new FinishActivityTask(this, groupId));
	}

	/**
	 * The invitation and application callbacks below need no reaction from an open chat.
	 */
	@Override
	public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
	}

	@Override
	public void onApplicationReceived(String groupId, String groupName, String applicant, String reason) {
	}

	@Override
	public void onApplicationAccept(String groupId, String groupName, String accepter) {
	}

	@Override
	public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
	}

	@Override
	public void onInvitationAccpted(String groupId, String invitee, String reason) {
	}

	@Override
	public void onInvitationDeclined(String groupId, String invitee, String reason) {
	}
}
