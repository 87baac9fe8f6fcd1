/*
 * Sends a user name, union id and token to RenvirioApi.registerByEmail in the background. It
 * returns the UserInfoResult to a ThirdPartyLoginCallback on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class ThirdPartyLoginTask extends AsyncTask<Void, Void, UserInfoResult> {

	private Context context;

	private String userName;

	private String unionId;

	private String token;

	private ThirdPartyLoginCallback callback;

	public ThirdPartyLoginTask(Context context, String userName, String unionId,
			String token, ThirdPartyLoginCallback callback) {
		this.context = context;
		this.userName = userName;
		this.unionId = unionId;
		this.token = token;
		this.callback = callback;
	}

	@Override
	protected UserInfoResult doInBackground(Void... params) {
		UserInfoResult result = requestLogin(params);
		return result;
	}

	protected UserInfoResult requestLogin(Void... params) {
		UserInfoResult result = null;
		try {
			// The three values are forwarded in constructor order: userName, then unionId, then
			// token.
			result = RenvirioApi.registerByEmail(context, userName,
					unionId, token);
		} catch (IOException e) {
			// The IOException goes through TripLog rather than printStackTrace, and the result
			// still stays null.
			TripLog.logException(e);
		}

		return result;
	}

	@Override
	protected void onPostExecute(UserInfoResult result) {
		deliverResult(result);
	}

	protected void deliverResult(UserInfoResult result) {
		// With no callback registered, the result is dropped even though the request was still
		// sent.
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
