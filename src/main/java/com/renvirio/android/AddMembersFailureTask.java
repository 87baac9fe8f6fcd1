/*
 * Runs on the UI thread after AddMembersTask throws. It closes the activity's progress dialog,
 * then shows a toast that ends with the exception's message.
 */
package com.renvirio.android;

import com.renvirio.android.util.MessageHelper;

class AddMembersFailureTask implements Runnable {
    final AddMembersTask task;
    private final Exception error;

    AddMembersFailureTask(final AddMembersTask task, final Exception error) {
        this.task = task;
        this.error = error;
    }
    
    @Override
    public void run() {
        task.activity.progressDialog.dismiss();
        MessageHelper.getInstance().showToast("添加群成员失败: " + error.getMessage());
    }
}
