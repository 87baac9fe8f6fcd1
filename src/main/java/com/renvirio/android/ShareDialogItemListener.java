/*
 * Handles share dialog taps by position. Position 0 opens the send screen and 1 opens the groupon
 * list. Position 2 shows the invite dialog for a logged-in user; otherwise it shows a
 * not-logged-in message and opens login. Any other position does nothing.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class ShareDialogItemListener implements ComposerItemCallback {

	private final ShareDialogOpener parentListener;

	ShareDialogItemListener(ShareDialogOpener shareDialogOpener) {
		parentListener = shareDialogOpener;
	}

	@Override
	public void onItemClick(View view, int position) {
		switch (position) {
		case 0:
			parentListener.activity.openSendActivity();
			break;

		case 1:
			parentListener.activity.openGrouponList();
			break;

		case 2:
			if (LoginUser.isLogin(parentListener.activity)) {
				parentListener.activity.showInviteDialog();
			} else {
				MessageHelper.getInstance().showMessageById(R.string.no_login);
				AppUtils.openLoginClearTop(parentListener.activity);
			}
			break;
		}

	}
}
