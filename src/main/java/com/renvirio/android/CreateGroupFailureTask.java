/*
 * Reports a failed group creation on the UI thread. It dismisses the activity's progress dialog
 * and shows the group name directly followed by the exception's localized message.
 */
package com.renvirio.android;

import com.easemob.exceptions.EaseMobException;
import com.renvirio.android.util.MessageHelper;

class CreateGroupFailureTask implements Runnable {

	private final CreateGroupTask parentTask;
	private final String groupName;
	private final EaseMobException exception;

	CreateGroupFailureTask(CreateGroupTask createGroupTask, String s, EaseMobException easemobexception) {
		parentTask = createGroupTask;
		groupName = s;
		exception = easemobexception;
	}

	@Override
	public void run() {
		parentTask.activity.progressDialog.dismiss();
		// No separator is added: for example, the name "Hikers" and the message "timeout" show as
		// "Hikerstimeout".
		MessageHelper.getInstance()
				.showMessage((new StringBuilder()).append(groupName).append(exception.getLocalizedMessage()).toString());
	}
}
