/*
 * Fetches one page of local blog posts for a country in the background and returns them to a
 * listener on the UI thread. The user id comes from LoginUser at run time, not from the caller. An
 * IOException is printed and turned into a null result.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.BlogList;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetLocalTask extends AsyncTask<Void, Void, BlogList> {

	private Context mContext;
	private Country mCountry;
	private GetLocalTaskResult mTaskResult;

	private int page = 1;

	public GetLocalTask(Context context, Country country, int page, GetLocalTaskResult taskResult) {
		mContext = context;
		mCountry = country;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected BlogList doInBackground(Void... params) {
		BlogList local;
		try {
			// Both mCountry and the LoginUser id are read only when the worker thread runs, not at
			// construction.
			local = RenvirioApi.getLocalBlogs(mContext, LoginUser.getId(), mCountry.getCountryNameCn(),
					page);
		} catch (IOException e) {
			local = null;
			e.printStackTrace();
		}
		return local;
	}

	@Override
	protected void onPostExecute(BlogList result) {
		if(mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface GetLocalTaskResult {
		void onTaskResult(BlogList result);
	}
}
