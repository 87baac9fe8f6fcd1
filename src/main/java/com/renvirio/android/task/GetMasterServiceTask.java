/*
 * Fetches one page of services for an id in the background and returns the LocalServiceList to a
 * listener on the UI thread. A failed request with an IOException arrives as null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.LocalServiceList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetMasterServiceTask extends AsyncTask<Void, Void, LocalServiceList> {

	private Context mContext;
	private GetMasterServiceTaskResult mTaskResult;
	private String id;
	private int page = 1;

	public GetMasterServiceTask(Context context, String id, int page, GetMasterServiceTaskResult taskResult) {
		mContext = context;
		this.id = id;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected LocalServiceList doInBackground(Void... params) {
		LocalServiceList masterService;
		try {
			// The id is sent as given, so a null or empty id is left for NetRequest to handle.
			masterService = NetRequest.getMasterService(mContext, id,page);
		} catch (IOException e) {
			masterService = null;
			e.printStackTrace();
		}
		return masterService;
	}

	@Override
	protected void onPostExecute(LocalServiceList result) {
		if(mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface GetMasterServiceTaskResult {
		void onTaskResult(LocalServiceList result);
	}
}
