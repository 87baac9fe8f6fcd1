/*
 * Negative button handler of the share-question dialog; it does nothing, so pressing the button
 * only closes the dialog.
 */
package com.renvirio.android;

import android.content.DialogInterface;

class SendQuestionCancelListener implements DialogInterface.OnClickListener
{
    final MainBroadcastReceiver receiver;

    SendQuestionCancelListener(MainBroadcastReceiver mainReceiver)
    {
        receiver = mainReceiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
