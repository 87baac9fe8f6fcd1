/*
 * Retrieves one page of a group's trips in the background and delivers the resulting TripList, or
 * null after an IOException, to a listener on the UI thread. All arguments are captured once in
 * the constructor, so each page needs a new task instance.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.TripList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetGroupTripTask extends AsyncTask<Void, Void, TripList> {

	private Context mContext;
	private String mId;
	private String mGroupid;
	private GetGroupTripTaskResult mTaskResult;

	private int page = 1;

	public GetGroupTripTask(Context context, String id,String groupid, int page, GetGroupTripTaskResult taskResult) {
		mContext = context;
		mId = id;
		mGroupid = groupid;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected TripList doInBackground(Void... params) {
		TripList groupTrip;
		try {
			// Both ids and the page are passed through as given, and nothing is validated here.
			groupTrip = RenvirioApi.getGroupTrips(mContext, mId,mGroupid,page);
		} catch (IOException e) {
			groupTrip = null;
			e.printStackTrace();
		}
		return groupTrip;
	}

	@Override
	protected void onPostExecute(TripList result) {
		if(mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface GetGroupTripTaskResult {
		void onTaskResult(TripList result);
	}
}
