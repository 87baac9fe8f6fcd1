package com.renvirio.android;

import com.renvirio.android.dialog.DialogListener;
import com.renvirio.android.dialog.PointsDialog;

class RechargeDialogListener implements DialogListener {

    final RechargeActivity activity;

    RechargeDialogListener(RechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirm only closes the dialog; the recharge screen stays open.
     */
    @Override
    public void onDialogConfirm(PointsDialog d) {
        d.dismiss();
    }

    @Override
    public void onDialogCancel(PointsDialog d) {
    }

}
