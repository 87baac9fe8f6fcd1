package com.renvirio.android;

import com.renvirio.android.model.SystemMessageList;
import com.renvirio.android.task.SystemMessageListener;
import com.renvirio.android.util.MessageHelper;

/**
 * Callback that hands the system message page to the list through MessageHelper.
 */
class SystemMessageLoadCallback implements SystemMessageListener {
	final SystemMessageListActivity owner;

	SystemMessageLoadCallback(SystemMessageListActivity activity) {
		owner = activity;
	}

	public void onResult(SystemMessageList list) {
		MessageHelper.getInstance().checkNetResult(owner.messageList, list);
	}
}
