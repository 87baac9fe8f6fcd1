/*
 * Runs on the UI thread after a failed unblock call: it hides the progress shown when the click
 * started and shows the unblock-failed toast.
 */
package com.renvirio.android;

import com.renvirio.android.util.MessageHelper;

class UnblockFailureRunnable implements Runnable
{
    final UnblockGroupRunnable unblockRunnable;

    UnblockFailureRunnable(UnblockGroupRunnable runnable)
    {
        unblockRunnable = runnable;
    }

    @Override
    public void run()
    {
        unblockRunnable.toggleListener.activity.hideProgress();
        MessageHelper.getInstance().showToast(R.string.group_unblock_failed);
    }
}
