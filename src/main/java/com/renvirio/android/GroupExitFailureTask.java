/*
 * Runs on the UI thread after GroupExitTask throws. It closes the activity's progress dialog and
 * shows a toast that ends with the exception's message.
 */
package com.renvirio.android;

import com.renvirio.android.util.MessageHelper;

class GroupExitFailureTask implements Runnable {
    final GroupExitTask task;
    private final Exception error;

    GroupExitFailureTask(final GroupExitTask task, final Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        task.activity.progressDialog.dismiss();
        MessageHelper.getInstance().showToast("退出群聊失败: " + error.getMessage());
    }
}
