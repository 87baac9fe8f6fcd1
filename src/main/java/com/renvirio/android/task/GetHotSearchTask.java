/*
 * Requests the hot-search history list for one country in the background and gives it to a
 * listener on the UI thread. Unlike most of these tasks, it takes no page and calls NetRequest. A
 * failed request with an IOException delivers null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.SearchHistoryList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetHotSearchTask extends AsyncTask<Void, Void, SearchHistoryList> {

	private Context mContext;
	private Country mCountry;
	private GetHotSearchTaskResult mTaskResult;

	public GetHotSearchTask(Context context, Country country, GetHotSearchTaskResult taskResult) {
		mContext = context;
		mCountry = country;
		mTaskResult = taskResult;
	}

	@Override
	protected SearchHistoryList doInBackground(Void... params) {
		SearchHistoryList hotSearch;
		try {
			// The country must be non-null, because only getCountryNameCn is sent.
			hotSearch = NetRequest.getHotSearch(mContext, mCountry.getCountryNameCn());
		} catch (IOException e) {
			hotSearch = null;
			e.printStackTrace();
		}
		return hotSearch;
	}

	@Override
	protected void onPostExecute(SearchHistoryList result) {
		if(mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface GetHotSearchTaskResult {
		void onTaskResult(SearchHistoryList result);
	}
}
