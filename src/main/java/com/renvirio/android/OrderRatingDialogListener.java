/*
 * Confirm-dialog handler for rating an order. Confirming dismisses the dialog, ends the order,
 * submits the rating, then closes the screen, and cancelling does nothing.
 */
package com.renvirio.android;

import com.renvirio.android.dialog.PointsDialog;
import com.renvirio.android.dialog.ConfirmDialogListener;

class OrderRatingDialogListener implements ConfirmDialogListener {

	private final OrderChatActivity activity;

	OrderRatingDialogListener(OrderChatActivity oca) {
		activity = oca;
	}

	@Override
	public void onConfirm(PointsDialog dialog) {
		dialog.dismiss();
		activity.endOrder();
		// The rating bar value is sent with the comment text, and a null comment text is sent as
		// an empty string.
		activity
				.submitRating(activity.ratingBar.getRating(),
						activity.commentInput.getText() == null ? "" : activity.commentInput.getText().toString());
		activity.finish();
	}

	@Override
	public void onCancel(PointsDialog dialog) {
	}

}
