/*
 * Loads one page of groups for a user and a country in the background, then returns it to a
 * listener on the UI thread. The country reaches the request only as the value of
 * getCountryNameCn. An IOException turns into a null result instead of an error.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.GroupList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetGroupTask extends AsyncTask<Void, Void, GroupList> {

	private Context mContext;
	private Country mCountry;
	private GetGroupTaskResult mTaskResult;
	private String mUid;

	private int page = 1;

	public GetGroupTask(Context context,String uid, Country country, int page, GetGroupTaskResult taskResult) {
		mContext = context;
		mUid = uid;
		mCountry = country;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected GroupList doInBackground(Void... params) {
		GroupList group;
		try {
			// mCountry must be non-null. Otherwise a NullPointerException is thrown on the worker
			// thread, and the IOException catch does not handle it.
			group = RenvirioApi.getGroups(mContext,mUid, mCountry.getCountryNameCn(),page);
		} catch (IOException e) {
			group = null;
			e.printStackTrace();
		}
		return group;
	}

	@Override
	protected void onPostExecute(GroupList result) {
		if(mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface GetGroupTaskResult {
		void onTaskResult(GroupList result);
	}
}
