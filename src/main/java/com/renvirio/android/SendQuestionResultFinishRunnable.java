/*
 * Final step of the result animation: finishes the activity and shows the ask-finished message,
 * unless the activity is already finishing.
 */
package com.renvirio.android;

import com.renvirio.android.util.MessageHelper;

class SendQuestionResultFinishRunnable implements Runnable {
    final SendQuestionResultSpinnerRunnable task;

    SendQuestionResultFinishRunnable(SendQuestionResultSpinnerRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Skipping an activity that is already finishing avoids a second finish and a message
        // after the user has left.
        if (!task.activity.isFinishing()) {
            task.activity.finish();
            MessageHelper.getInstance().showMessage(R.string.info_ask_finish);
        }
    }
}
