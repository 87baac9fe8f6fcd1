/*
 * Runs one RenvirioApi.receiveTranslate call on an AsyncTask worker thread and passes its answer
 * to an ActionResultCallback on the main thread. doInBackground delegates to requestResult, and
 * onPostExecute hands that value to deliverResult, so the callback sees either the server's
 * ResultBean or null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

/**
 * Calls receiveTranslate for a user and token and reports the ResultBean.
 */
public class RushOrderSubmitTask extends AsyncTask<Void, Void, ResultBean> {

	private Context context;

	private String userId;

	private String token;

	private ActionResultCallback callback;

	public RushOrderSubmitTask(Context context, String userId, String token,
			ActionResultCallback callback) {
		this.context = context;
		this.userId = userId;
		this.token = token;
		this.callback = callback;
	}

	@Override
	protected ResultBean doInBackground(Void... params) {
		ResultBean result = requestResult(params);
		return result;
	}

	/**
	 * result starts as null and stays null when the call throws IOException, which is logged
	 * through TripLog and not rethrown.
	 */
	protected ResultBean requestResult(Void... params) {
		ResultBean result = null;
		try {
			result = RenvirioApi.receiveTranslate(context, userId,
					token);
		} catch (IOException e) {
			TripLog.logException(e);
		}

		return result;
	}

	@Override
	protected void onPostExecute(ResultBean result) {
		deliverResult(result);
	}

	protected void deliverResult(ResultBean result) {
		// No null check here: the callback must not be null.
		callback.onResult(result);
	}
}
