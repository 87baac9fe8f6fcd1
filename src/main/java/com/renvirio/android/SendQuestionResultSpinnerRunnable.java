/*
 * Animates the question result screen. Each run rotates resultIcon by elapsed time, advances
 * pendingCount, shows it in resultText and posts a fresh run after 10 ms. Once pendingCount
 * reaches notifyNum, it posts SendQuestionResultFinishRunnable instead. It needs startTime set by
 * SendQuestionResultStartRunnable.
 */
package com.renvirio.android;

import android.graphics.Matrix;

import java.util.Random;

class SendQuestionResultSpinnerRunnable implements Runnable {

    final SendQuestionResultActivity activity;

    SendQuestionResultSpinnerRunnable(SendQuestionResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Matrix matrix = new Matrix();

        long rotateTime = System.currentTimeMillis() - activity.startTime;
        // Rotates 0.072 degrees per millisecond about the icon's centre, so 1000 ms gives 72
        // degrees and 5000 ms one full turn.
        matrix.postRotate(rotateTime * 0.072F,
                activity.resultIcon.getWidth() / 2.0f, activity.resultIcon.getHeight() / 2.0f);
        activity.resultIcon.setImageMatrix(matrix);

        activity.pendingCount = computeValue(rotateTime);

        activity.resultText.setText(String.valueOf(activity.pendingCount));

        if (activity.pendingCount < activity.notifyNum) {
            activity.resultIcon.postDelayed(new SendQuestionResultSpinnerRunnable(activity), 10L);
        } else {
            activity.resultIcon.postDelayed(new SendQuestionResultFinishRunnable(this), 10L);
        }
    }

    /**
     * resultCode holds the last whole second counted, so the count rises at most once per second,
     * by 0 to 4, capped at notifyNum; at 2500 ms with resultCode 1 it adds and sets resultCode to
     * 2.
     */
    private int computeValue(long rotateTime) {
        int pendingNum = activity.pendingCount;

        if (rotateTime / 1000L > activity.resultCode) {
            Random random = new Random();
            pendingNum = activity.pendingCount + random.nextInt(5);

            activity.resultCode = (int) (rotateTime / 1000L);

            if (pendingNum >= activity.notifyNum) {
                pendingNum = activity.notifyNum;
            }
        }

        return pendingNum;
    }

}
