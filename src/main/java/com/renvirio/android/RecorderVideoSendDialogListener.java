/*
 * On the send dialog's button, dismisses the dialog and asks the activity to send the recorded
 * video, passing null as the argument.
 */
package com.renvirio.android;

import android.content.DialogInterface;

class RecorderVideoSendDialogListener implements DialogInterface.OnClickListener {

    final RecorderVideoActivity activity;

    RecorderVideoSendDialogListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        this.activity.sendVideo(null);
    }

}
