/*
 * On the UI thread after a group is created, it dismisses the progress dialog, returns RESULT_OK
 * to the caller and closes the new-group screen.
 */
package com.renvirio.android;

import android.app.Activity;

class CreateGroupSuccessTask implements Runnable {

	final CreateGroupTask parentTask;

	CreateGroupSuccessTask(CreateGroupTask createGroupTask) {
		parentTask = createGroupTask;
	}

	@Override
	public void run() {
		parentTask.activity.progressDialog.dismiss();
		parentTask.activity.setResult(Activity.RESULT_OK);
		parentTask.activity.finish();
	}
}
