/*
 * Requests one page of the points list in the background and returns it to a listener on the UI
 * thread. No user or country is sent, only the context and the page. An IOException results in
 * null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.PointsRechargeList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetPointsListTask extends AsyncTask<Void, Void, PointsRechargeList> {

	private Context mContext;
	private GetPointsListTaskResult mTaskResult;

	private int page = 1;

	public GetPointsListTask(Context context, int page, GetPointsListTaskResult taskResult) {
		mContext = context;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected PointsRechargeList doInBackground(Void... params) {
		PointsRechargeList pointsList;
		try {
			// The page is sent exactly as the constructor received it.
			pointsList = NetRequest.getPointsList(mContext, page);
		} catch (IOException e) {
			pointsList = null;
			e.printStackTrace();
		}
		return pointsList;
	}

	@Override
	protected void onPostExecute(PointsRechargeList result) {
		if(mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface GetPointsListTaskResult {
		void onTaskResult(PointsRechargeList result);
	}
}
