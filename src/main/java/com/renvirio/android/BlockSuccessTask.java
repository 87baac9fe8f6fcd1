/*
 * Runs on the UI thread after BlockUserTask's blacklist call returns, dismissing that task's
 * progress dialog and then showing the blacklist-success message.
 */
package com.renvirio.android;

import android.app.ProgressDialog;

import com.renvirio.android.util.MessageHelper;

class BlockSuccessTask implements Runnable {

    final BlockUserTask callback;
    private final ProgressDialog dialog;

    BlockSuccessTask(BlockUserTask callback, ProgressDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        MessageHelper.getInstance().showMessage(R.string.group_black_success);
    }

}
