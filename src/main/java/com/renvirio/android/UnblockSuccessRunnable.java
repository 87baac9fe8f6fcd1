/*
 * Applied on the UI thread after a successful unblock: it shows the unmuted icon instead of the
 * muted one and hides the progress.
 */
package com.renvirio.android;

import android.view.View;

class UnblockSuccessRunnable implements Runnable
{
    final UnblockGroupRunnable unblockRunnable;

    UnblockSuccessRunnable(UnblockGroupRunnable runnable)
    {
        unblockRunnable = runnable;
    }

    @Override
    public void run()
    {
        // A visible unmuted icon tells GroupBlockToggleListener that the next click should block
        // the group again.
        unblockRunnable.toggleListener.activity.unmutedIcon.setVisibility(View.VISIBLE);
        unblockRunnable.toggleListener.activity.mutedIcon.setVisibility(View.INVISIBLE);

        unblockRunnable.toggleListener.activity.hideProgress();
    }
}
