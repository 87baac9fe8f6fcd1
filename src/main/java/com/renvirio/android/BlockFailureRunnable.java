/*
 * Runs on the UI thread after a failed block call: it hides the progress shown when the click
 * started and shows the block-failed toast.
 */
package com.renvirio.android;

import com.renvirio.android.util.MessageHelper;

class BlockFailureRunnable implements Runnable
{
    final BlockGroupRunnable blockRunnable;

    BlockFailureRunnable(BlockGroupRunnable runnable)
    {
        blockRunnable = runnable;
    }

    @Override
    public void run()
    {
        blockRunnable.toggleListener.activity.hideProgress();
        MessageHelper.getInstance().showToast(R.string.group_block_failed);
    }
}
