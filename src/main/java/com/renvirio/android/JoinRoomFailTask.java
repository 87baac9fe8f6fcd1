/*
 * UI-thread step after a failed chat room join that only dismisses the progress dialog;
 * JoinRoomCallback finishes the activity itself.
 */
package com.renvirio.android;

import android.app.ProgressDialog;

class JoinRoomFailTask implements Runnable {

    final JoinRoomCallback callback;
    private final ProgressDialog dialog;

    JoinRoomFailTask(JoinRoomCallback callback, ProgressDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }

}
