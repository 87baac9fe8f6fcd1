/*
 * Connects a PointsDialog's two buttons to a SendQuestionComposer. Confirming calls the composer's
 * showPointsDialog with the activity, and cancelling calls send with false as its second argument.
 */
package com.renvirio.android.composer;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.dialog.ConfirmDialogListener;
import com.renvirio.android.dialog.PointsDialog;

class SendQuestionDialogListener implements ConfirmDialogListener {
    final SendQuestionComposer composer;
    private final BaseActivity activity;

    SendQuestionDialogListener(SendQuestionComposer composer, BaseActivity activity) {
        this.composer = composer;
        this.activity = activity;
    }

    @Override
    public void onConfirm(PointsDialog dialog) {
        composer.showPointsDialog(activity);
        // The positive button's click listener never dismisses the dialog, so this callback closes
        // it after calling the composer.
        dialog.dismiss();
    }

    @Override
    public void onCancel(PointsDialog dialog) {
        composer.send(activity, false);
    }
}
