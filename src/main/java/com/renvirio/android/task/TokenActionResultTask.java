/*
 * Sends a user id, user name and token to RenvirioApi.saveLocal on a background thread. It
 * delivers the ResultBean to a TokenActionResultCallback on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class TokenActionResultTask extends AsyncTask<Void, Void, ResultBean> {

	private Context context;

	private String userId;

	private String userName;

	private String token;

	private TokenActionResultCallback callback;

	public TokenActionResultTask(Context context, String userId,
			String userName, String token, TokenActionResultCallback callback) {
		this.context = context;
		this.userId = userId;
		this.userName = userName;
		this.token = token;
		this.callback = callback;
	}

	@Override
	protected ResultBean doInBackground(Void... params) {
		ResultBean result = requestResult(params);
		return result;
	}

	protected ResultBean requestResult(Void... params) {
		ResultBean resultBean = null;

		try {
			resultBean = RenvirioApi.saveLocal(context, userId, userName,
					token);
		} catch (IOException e) {
			// The IOException is printed and leaves resultBean null, which is what the callback
			// receives.
			e.printStackTrace();
		}

		return resultBean;
	}

	@Override
	protected void onPostExecute(ResultBean result) {
		deliverResult(result);
	}

	protected void deliverResult(ResultBean result) {
		// The callback is invoked without a null check, so one must be supplied to the
		// constructor.
		callback.onResult(result);
	}

}
