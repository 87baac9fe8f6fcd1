package com.renvirio.android;

import com.renvirio.android.dialog.DialogListener;
import com.renvirio.android.dialog.PointsDialog;

class RushOrderDialogListener implements DialogListener {

    final RushOrderActivity activity;

    RushOrderDialogListener(RushOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming closes both the dialog and the rush-order screen; cancel does nothing.
     */
    @Override
    public void onDialogConfirm(PointsDialog d) {
        d.dismiss();
        this.activity.finish();
    }

    @Override
    public void onDialogCancel(PointsDialog d) {
    }

}
