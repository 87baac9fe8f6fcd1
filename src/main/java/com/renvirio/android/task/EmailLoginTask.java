/*
 * The constructor captures the account, password and callback. doInBackground calls
 * requestUserInfo, which asks RenvirioApi.loginByEmail on a background thread. onPostExecute hands
 * the result, or null, to deliverResult on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

/**
 * Logs in by email and password off the UI thread, then reports the result.
 */
public class EmailLoginTask extends AsyncTask<Void, Void, UserInfoResult> {

	private Context context;

	private String account;

	/**
	 * Held in memory until the task is collected; it is never written anywhere by this class.
	 */
	private String password;

	private UserInfoCallback callback;

	public EmailLoginTask(Context context, String account, String password,
			UserInfoCallback callback) {
		this.context = context;
		this.account = account;
		this.password = password;
		this.callback = callback;
	}

	@Override
	protected UserInfoResult doInBackground(Void... params) {
		// Split into requestUserInfo so a subclass can replace the request alone.
		UserInfoResult result = requestUserInfo(params);
		return result;
	}

	protected UserInfoResult requestUserInfo(Void... params) {
		UserInfoResult result = null;
		// An IOException is logged and yields a null result.
		try {
			// Any exception other than IOException is not caught here and leaves doInBackground.
			result = RenvirioApi.loginByEmail(context, account,
					password);
		} catch (IOException e) {
			TripLog.logException(e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(UserInfoResult result) {
		deliverResult(result);
	}

	protected void deliverResult(UserInfoResult result) {
		// A null callback drops the result.
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
