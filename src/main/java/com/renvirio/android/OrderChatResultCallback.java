/*
 * A GeoResultListener for the order chat screen whose callback takes no action.
 */
package com.renvirio.android;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.GeoResultListener;

class OrderChatResultCallback implements GeoResultListener {

	private final OrderChatActivity activity;

	OrderChatResultCallback(OrderChatActivity orderChatActivity) {
		activity = orderChatActivity;
	}

	@Override
	public void onResult(ResultBean result) {
		// The result is ignored.
	}
}
