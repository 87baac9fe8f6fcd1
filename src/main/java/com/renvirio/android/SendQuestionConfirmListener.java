/*
 * Positive button handler of the share-question dialog that opens the main screen's share dialog
 * through the receiver's activity.
 */
package com.renvirio.android;

import android.content.DialogInterface;

class SendQuestionConfirmListener implements DialogInterface.OnClickListener
{
    final MainBroadcastReceiver receiver;

    SendQuestionConfirmListener(MainBroadcastReceiver mainReceiver)
    {
        receiver = mainReceiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        receiver.activity.showShareDialog();
    }
}
