/*
 * Handles the recharge screen's points dialog. Confirming only dismisses the dialog and leaves the
 * screen open; cancelling does nothing here.
 */
package com.renvirio.android;

import com.renvirio.android.dialog.ConfirmDialogListener;
import com.renvirio.android.dialog.PointsDialog;

class RechargeDialogListener implements ConfirmDialogListener {

    final RechargeActivity activity;

    RechargeDialogListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(PointsDialog d) {
        d.dismiss();
    }

    @Override
    public void onCancel(PointsDialog d) {
    }

}
