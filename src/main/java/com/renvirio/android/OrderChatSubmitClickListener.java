/*
 * Click handler that opens the order chat activity's country dialog through showCountryDialog.
 */
package com.renvirio.android;

import android.view.View;

class OrderChatSubmitClickListener implements View.OnClickListener {

	private final OrderChatActivity activity;

	OrderChatSubmitClickListener(OrderChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showCountryDialog();
	}
}
