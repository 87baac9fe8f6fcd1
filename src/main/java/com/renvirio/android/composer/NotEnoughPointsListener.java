/*
 * Answers the buttons of the points dialog shown for a question. Confirming only dismisses the
 * dialog and cancelling does nothing, so neither button sends anything and the question stays in
 * the composer.
 */
package com.renvirio.android.composer;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.dialog.ConfirmDialogListener;
import com.renvirio.android.dialog.PointsDialog;

/**
 * The "not enough points" dialog of a question: it is shown instead of sending, so neither button
 * sends; the question stays in the composer.
 */
class NotEnoughPointsListener implements ConfirmDialogListener {

    final SendQuestionComposer composer;
    private final BaseActivity activity;

    NotEnoughPointsListener(SendQuestionComposer composer, BaseActivity activity) {
        this.composer = composer;
        this.activity = activity;
    }

    @Override
    public void onConfirm(PointsDialog dialog) {
        // Closes the dialog and leaves the composer as it was.
        dialog.dismiss();
    }

    @Override
    public void onCancel(PointsDialog dialog) {
    }
}
