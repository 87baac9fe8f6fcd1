/*
 * Timer task that, on the Timer's thread, posts an empty message 0 to the tracker's handler so the
 * handling runs on that handler's thread.
 */
package com.renvirio.android.util;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

    final LocationTracker tracker;

    RefreshTimerTask(LocationTracker application) {
        tracker = application;
    }

    @Override
    public void run() {
        tracker.handler.sendEmptyMessage(0);
    }
}
