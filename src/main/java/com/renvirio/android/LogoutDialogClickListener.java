/*
 * Dialog button handler that dismisses the dialog, then opens the login screen from the main
 * activity through AppUtils.openLoginClearTop.
 */
package com.renvirio.android;

import android.content.DialogInterface;

import com.renvirio.android.util.AppUtils;

class LogoutDialogClickListener implements DialogInterface.OnClickListener {

	private final MainActivity activity;

	LogoutDialogClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppUtils.openLoginClearTop(activity);
	}
}
