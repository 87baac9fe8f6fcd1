/*
 * Loads one page of popular local blog posts for a country in the background and returns it to a
 * listener on the UI thread. The user id is not a constructor argument and is read from LoginUser
 * when the request runs. An IOException yields a null result.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.BlogList;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetHotLocalTask extends AsyncTask<Void, Void, BlogList> {

	private Context mContext;
	private Country mCountry;
	private GetHotLocalTaskResult mTaskResult;

	private int page = 1;

	public GetHotLocalTask(Context context, Country country, int page, GetHotLocalTaskResult taskResult) {
		mContext = context;
		mCountry = country;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected BlogList doInBackground(Void... params) {
		BlogList hotLocal;
		try {
			// LoginUser.getId() is read on the worker thread at execution time, so the value used
			// is whichever id is current then.
			hotLocal = RenvirioApi.getHotLocalBlogs(mContext, LoginUser.getId(), mCountry.getCountryNameCn(),
					page);
		} catch (IOException e) {
			hotLocal = null;
			e.printStackTrace();
		}
		return hotLocal;
	}

	@Override
	protected void onPostExecute(BlogList result) {
		if(mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface GetHotLocalTaskResult {
		void onTaskResult(BlogList result);
	}
}
