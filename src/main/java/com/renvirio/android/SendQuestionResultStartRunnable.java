/*
 * Starts the result animation: records startTime, which the spinner measures elapsed time against,
 * then posts the first spinner run after 10 ms.
 */
package com.renvirio.android;

class SendQuestionResultStartRunnable implements Runnable {
    final SendQuestionResultActivity activity;

    SendQuestionResultStartRunnable(SendQuestionResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startTime = System.currentTimeMillis();
        activity.resultIcon.postDelayed(new SendQuestionResultSpinnerRunnable(activity), 10L);
    }
}
