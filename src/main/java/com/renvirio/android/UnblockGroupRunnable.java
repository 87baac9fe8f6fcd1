/*
 * Background job that unblocks messages from the settings screen's group through the chat SDK,
 * then posts a success or failure runnable back to the UI thread.
 */
package com.renvirio.android;

import com.easemob.chat.EMGroupManager;

class UnblockGroupRunnable implements Runnable
{
    final GroupBlockToggleListener toggleListener;

    UnblockGroupRunnable(GroupBlockToggleListener listener)
    {
        toggleListener = listener;
    }

    @Override
    public void run()
    {
        try
        {
            EMGroupManager.getInstance().unblockGroupMessage(
                    toggleListener.activity.group.getGroupid());

            // Views may only be changed on the UI thread, so the result is handed back rather than
            // applied on this worker thread.
            toggleListener.activity.runOnUiThread(new UnblockSuccessRunnable(this));
        }
        catch (Exception e)
        {
            // Any exception here leads to the failure path.
            e.printStackTrace();
            toggleListener.activity.runOnUiThread(new UnblockFailureRunnable(this));
        }
    }
}
