/*
 * Keeps the contact cache in step with contact events from the chat SDK and informs the main
 * activity. Added contacts and accepted requests are written to the cache. Deletions are removed
 * from the cache, then a UI-thread task handles any open chat with a removed user. Invitations are
 * ignored, and refusals are only logged.
 */
package com.renvirio.android;

import android.util.Log;

import com.easemob.chat.EMContactListener;
import com.renvirio.android.question.CacheManager;

import java.util.List;

class ContactChangeListener implements EMContactListener {

	final MainActivity activity;

	ContactChangeListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onContactAdded(List<String> list) {
		CacheManager.getInstance().addContacts(RenvirioApplication.instance, list);
	}

	@Override
	public void onContactDeleted(List<String> list) {
		CacheManager.getInstance().deleteContacts(RenvirioApplication.instance, list);
		activity.runOnUiThread(new ContactDeletedNotifyTask(this, list));
	}

	@Override
	public void onContactInvited(String username, String reason) {
	}

	@Override
	public void onContactAgreed(String username) {
		CacheManager.getInstance().addContact(RenvirioApplication.instance, username);
		// The cache is updated before the activity is notified, so the notification follows the
		// stored change.
		activity.notifyNewMessage();
	}

	@Override
	public void onContactRefused(String username) {
		// The username is also used as the log tag.
		Log.d(username, (new StringBuilder()).append(username).append("拒绝了你的好友请求").toString());
	}

}
