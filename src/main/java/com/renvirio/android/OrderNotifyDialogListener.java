/*
 * Handles the confirm dialog shown before contacting an order's contact: confirm dismisses it and
 * opens the dialer with the activity's contactPhone, and cancel does nothing here.
 */
package com.renvirio.android;

import android.content.Intent;
import android.net.Uri;

import com.renvirio.android.dialog.ConfirmDialogListener;
import com.renvirio.android.dialog.PointsDialog;

/**
 * Notice before calling the order's contact: confirming dials the contact phone.
 */
class OrderNotifyDialogListener implements ConfirmDialogListener {

	private final OrderChatActivity activity;

	OrderNotifyDialogListener(OrderChatActivity orderChatActivity) {
		activity = orderChatActivity;
	}

	@Override
	public void onConfirm(PointsDialog dialog) {
		dialog.dismiss();
		// ACTION_DIAL only opens the dialer with the number filled in and places no call;
		// contactPhone is read at the moment of confirming.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.contactPhone)));
	}

	@Override
	public void onCancel(PointsDialog dialog) {
	}
}
