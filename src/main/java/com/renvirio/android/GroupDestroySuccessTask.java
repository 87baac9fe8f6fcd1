/*
 * Runs on the UI thread after the group is dissolved. It closes the dialog, returns RESULT_OK,
 * finishes the details screen and also finishes ChatActivity.instance.
 */
package com.renvirio.android;

import android.app.Activity;

class GroupDestroySuccessTask implements Runnable {
    final GroupDestroyTask task;

    GroupDestroySuccessTask(final GroupDestroyTask task) {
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
