/*
 * Closes the video recorder screen when the cancel dialog's button is pressed, whatever button
 * index is reported.
 */
package com.renvirio.android;

import android.content.DialogInterface;

class RecorderVideoCancelDialogListener implements DialogInterface.OnClickListener {

    final RecorderVideoActivity activity;

    RecorderVideoCancelDialogListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }

}
