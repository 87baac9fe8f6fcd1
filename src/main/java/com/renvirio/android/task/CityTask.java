/*
 * Loads the city list for one country code via RenvirioApi.getCities in the background. It passes
 * the CityList to the listener on the UI thread, or null when the call throws IOException.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.CityList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class CityTask extends AsyncTask<Void, Void, CityList> {

	private Context mContext;
	private String mCountryCode;

	private CityTaskResult mTaskResult;

	public CityTask(Context context, String countryCode, CityTaskResult taskResult) {

		mContext = context;
		mCountryCode = countryCode;
		mTaskResult = taskResult;
	}

	@Override
	protected CityList doInBackground(Void... params) {

		CityList result = null;

		try {
			result = RenvirioApi.getCities(mContext, mCountryCode);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(CityList result) {
		// The listener is optional; when none is set, the fetched list is discarded.
		if (mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface CityTaskResult {
		public void onTaskResult(CityList result);
	}
}
