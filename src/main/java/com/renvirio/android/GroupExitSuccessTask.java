/*
 * Runs on the UI thread after leaving the group. It closes the dialog, returns RESULT_OK, and
 * finishes both this screen and ChatActivity.instance.
 */
package com.renvirio.android;

import android.app.Activity;

class GroupExitSuccessTask implements Runnable {
    final GroupExitTask task;

    GroupExitSuccessTask(final GroupExitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.progressDialog.dismiss();
        task.activity.setResult(Activity.RESULT_OK);
        task.activity.finish();
        ChatActivity.instance.finish();
    }
}
