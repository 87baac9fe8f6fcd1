/*
 * Click listener that closes the SystemMessageListActivity by calling its finish method on any
 * click.
 */
package com.renvirio.android;

import android.view.View;

class FinishOnClickListener implements android.view.View.OnClickListener {
	final SystemMessageListActivity owner;

	FinishOnClickListener(SystemMessageListActivity activity) {
		owner = activity;
	}

	public void onClick(View view) {
		owner.finish();
	}
}
