/*
 * Runs a PointsDialog's onCancel callback when a listener is set, then always dismisses the
 * dialog, so cancel callbacks need not dismiss it themselves.
 */
package com.renvirio.android.dialog;

import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {
    final PointsDialog dialog;

    ConfirmCancelClickListener(PointsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog);
        }

        dialog.dismiss();
    }
}
