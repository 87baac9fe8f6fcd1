/*
 * Page selection listener that asks SystemMessageListActivity to load the messages for the
 * selected page number.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class SystemMessagePageListener implements PageSelectListener {
	final SystemMessageListActivity owner;

	SystemMessagePageListener(SystemMessageListActivity activity) {
		owner = activity;
	}

	public void onPageSelected(int page) {
		owner.loadMessages(page);
	}
}
