/*
 * Calls RenvirioApi.getCurrentCountry with only the context on a background thread. It passes the
 * CountryList, or null after an IOException, to the listener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.CountryList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class CurrentCountryTask extends AsyncTask<Void, Void, CountryList> {

	private Context mContext;
	private CurrentCountryTaskResult mTaskResult;

	public CurrentCountryTask(Context context, CurrentCountryTaskResult taskResult) {

		mContext = context;

		mTaskResult = taskResult;
	}

	@Override
	protected CountryList doInBackground(Void... arg0) {

		CountryList result = null;

		try {
			result = RenvirioApi.getCurrentCountry(mContext);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(CountryList result) {

		// The listener may be null; in that case the result is ignored.
		if (mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface CurrentCountryTaskResult {

		public void onTaskResult(CountryList result);
	}
}
