/*
 * Confirming the rush order dialog dismisses it and also closes the order screen. Cancelling does
 * nothing here, so the dialog and screen are left as they are.
 */
package com.renvirio.android;

import com.renvirio.android.dialog.ConfirmDialogListener;
import com.renvirio.android.dialog.PointsDialog;

class RushOrderDialogListener implements ConfirmDialogListener {

    final RushOrderActivity activity;

    RushOrderDialogListener(RushOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(PointsDialog d) {
        d.dismiss();
        this.activity.finish();
    }

    @Override
    public void onCancel(PointsDialog d) {
    }

}
