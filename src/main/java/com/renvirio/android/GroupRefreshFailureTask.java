/*
 * Runs on the UI thread after a failed group refresh. It only hides the progress bar and leaves
 * the rest of the screen unchanged.
 */
package com.renvirio.android;

import android.view.View;

class GroupRefreshFailureTask implements Runnable {
    final GroupRefreshTask task;

    GroupRefreshFailureTask(final GroupRefreshTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        task.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
