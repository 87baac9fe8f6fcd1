package com.renvirio.android;

import com.renvirio.android.model.SystemMessageList;
import com.renvirio.android.task.SystemMessageListener;
import com.renvirio.android.util.MessageHelper;

/**
 * Callback that only reports the system message result through MessageHelper.
 */
class SystemMessageLoadCallback implements SystemMessageListener {
	final SystemMessageListActivity owner;

	SystemMessageLoadCallback(SystemMessageListActivity activity) {
		owner = activity;
	}

	public void onResult(SystemMessageList list) {
		MessageHelper.getInstance().showResultMessage(owner.context, list);
	}
}
