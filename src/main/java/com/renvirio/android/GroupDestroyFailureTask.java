/*
 * Runs on the UI thread after GroupDestroyTask throws. It closes the activity's progress dialog
 * and shows a toast that ends with the exception's message.
 */
package com.renvirio.android;

import com.renvirio.android.util.MessageHelper;

class GroupDestroyFailureTask implements Runnable {
    final GroupDestroyTask task;
    private final Exception error;

    GroupDestroyFailureTask(final GroupDestroyTask task, final Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        task.activity.progressDialog.dismiss();
        MessageHelper.getInstance().showToast("解散群聊失败: " + error.getMessage());
    }
}
