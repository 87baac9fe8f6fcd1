/*
 * Applied on the UI thread after a successful block: it shows the muted icon instead of the
 * unmuted one and hides the progress.
 */
package com.renvirio.android;

import android.view.View;

class BlockSuccessRunnable implements Runnable
{
    final BlockGroupRunnable blockRunnable;

    BlockSuccessRunnable(BlockGroupRunnable runnable)
    {
        blockRunnable = runnable;
    }

    @Override
    public void run()
    {
        // Icon visibility also serves as the block state that GroupBlockToggleListener reads on
        // the next click.
        blockRunnable.toggleListener.activity.unmutedIcon.setVisibility(View.INVISIBLE);
        blockRunnable.toggleListener.activity.mutedIcon.setVisibility(View.VISIBLE);

        blockRunnable.toggleListener.activity.hideProgress();
    }
}
