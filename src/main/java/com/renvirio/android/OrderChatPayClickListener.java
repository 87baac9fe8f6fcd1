/*
 * Click handler that only calls the order chat activity's handleBack, the same routine used for
 * back handling.
 */
package com.renvirio.android;

import android.view.View;

class OrderChatPayClickListener implements View.OnClickListener {

	private final OrderChatActivity activity;

	OrderChatPayClickListener(OrderChatActivity orderChatActivity) {
		activity = orderChatActivity;
	}

	@Override
	public void onClick(View view) {
		activity.handleBack();

	}
}
