/*
 * Confirm-dialog handler for ending an order. Confirming dismisses the dialog, ends the order,
 * then closes the order chat screen, and cancelling does nothing.
 */
package com.renvirio.android;

import com.renvirio.android.dialog.PointsDialog;
import com.renvirio.android.dialog.ConfirmDialogListener;

class OrderCancelDialogListener implements ConfirmDialogListener {

	private final OrderChatActivity activity;

	OrderCancelDialogListener(OrderChatActivity orderChatActivity) {
		activity = orderChatActivity;
	}

	@Override
	public void onConfirm(PointsDialog dialog) {
		dialog.dismiss();
		activity.endOrder();
		activity.finish();
	}

	@Override
	public void onCancel(PointsDialog dialog) {
	}

}
