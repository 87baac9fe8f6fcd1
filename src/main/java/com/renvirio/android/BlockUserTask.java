/*
 * Adds one user to the chat SDK's blacklist off the UI thread. It then posts BlockSuccessTask or
 * BlockFailTask to the activity's UI thread, and both dismiss the shared progress dialog.
 */
package com.renvirio.android;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class BlockUserTask implements Runnable {

    final ChatActivity activity;
    private final String username;
    private final ProgressDialog dialog;

    BlockUserTask(ChatActivity activity, String username, ProgressDialog dialog) {
        this.activity = activity;
        this.username = username;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            //调用sdk黑名单方法
            EMContactManager.getInstance().addUserToBlackList(username, false);
            activity.runOnUiThread(new BlockSuccessTask(this, dialog));
        } catch (EaseMobException e) {
            e.printStackTrace();
            // Only EaseMobException is caught; in that case the dialog is still closed, by the
            // failure task.
            activity.runOnUiThread(new BlockFailTask(this, dialog));
        }
    }

}
