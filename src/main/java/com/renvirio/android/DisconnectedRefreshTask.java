/*
 * Runs on the UI thread after the chat connection drops and picks a reaction from the error code.
 * Code -1023 does nothing. Code -1014 logs the user out and shows the main activity's conflict
 * dialog. Any other code shows the message list's error row, sets its text, then refreshes the
 * list.
 */
package com.renvirio.android;

import android.util.Log;
import android.view.View;

import com.easemob.util.NetUtils;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.AppUtils;

class DisconnectedRefreshTask implements Runnable {

	private final ConnectionStateListener parentListener;
	private final int code;

	DisconnectedRefreshTask(ConnectionStateListener connectionStateListener, int i) {
		parentListener = connectionStateListener;
		code = i;
	}

	@Override
	public void run() {
		if (code != -1023) {
			if (code == -1014) {
				Log.i("connection", (new StringBuilder()).append("1111111111_").append(code).toString());
				// Logout happens before the conflict dialog is shown.
				AppUtils.logout(parentListener.activity);
				parentListener.activity.showConflictDialog();
			} else {
				parentListener.activity.getMessageListFragment().errorItem.setVisibility(View.VISIBLE);
				// With a network, the text depends on login: logged in gives the server-failure
				// string, otherwise the not-logged-in string. Without a network, the
				// current-network string is shown.
				if (NetUtils.hasNetwork(parentListener.activity))
					if (LoginUser.isLogin(parentListener.activity.getApplicationContext()))
						parentListener.activity.getMessageListFragment().errorText
								.setText(R.string.The_server_connection_failed);
					else
						parentListener.activity.getMessageListFragment().errorText
								.setText(R.string.not_login);
				else
					parentListener.activity.getMessageListFragment().errorText
							.setText(R.string.the_current_network);
				parentListener.activity.getMessageListFragment().refresh();
			}
		}
	}
}
