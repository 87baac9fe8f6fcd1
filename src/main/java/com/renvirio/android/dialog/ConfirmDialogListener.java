/*
 * Callbacks that a PointsDialog makes when its positive or cancel button is tapped.
 */
package com.renvirio.android.dialog;

public interface ConfirmDialogListener {

    public void onConfirm(PointsDialog dialog);

    public void onCancel(PointsDialog dialog);

}
