/*
 * Runs on the UI thread after BlockUserTask's blacklist call throws, dismissing that task's
 * progress dialog and then showing the blacklist-failure message.
 */
package com.renvirio.android;

import android.app.ProgressDialog;

import com.renvirio.android.util.MessageHelper;

class BlockFailTask implements Runnable {

    final BlockUserTask callback;
    private final ProgressDialog dialog;

    BlockFailTask(BlockUserTask callback, ProgressDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        MessageHelper.getInstance().showMessage(R.string.group_black_fail);

    }

}
