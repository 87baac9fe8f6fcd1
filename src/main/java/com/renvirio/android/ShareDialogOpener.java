/*
 * On click, captures the main activity's screen and shows it in a ListviewDialog whose item taps
 * go to ShareDialogItemListener.
 */
package com.renvirio.android;

import android.view.View;

class ShareDialogOpener implements View.OnClickListener {

	final MainActivity activity;

	ShareDialogOpener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		ListviewDialog.builder(activity).setImage(activity.captureScreen())
				.setOnItemClickListener(new ShareDialogItemListener(this)).build().show();
	}
}
