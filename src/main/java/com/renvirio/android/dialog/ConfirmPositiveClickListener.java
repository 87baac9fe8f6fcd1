/*
 * Forwards a PointsDialog's positive tap to the listener's onConfirm but does not dismiss, so the
 * callback must close the dialog itself.
 */
package com.renvirio.android.dialog;

import android.view.View;

class ConfirmPositiveClickListener implements View.OnClickListener {
    final PointsDialog dialog;

    ConfirmPositiveClickListener(PointsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }

    }
}
