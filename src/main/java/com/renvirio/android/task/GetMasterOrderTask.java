/*
 * Retrieves one page of a user's orders in the background, filtered by an integer type, and gives
 * the ProfileRechargeList to a listener on the UI thread. An IOException produces a null result.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ProfileRechargeList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetMasterOrderTask extends AsyncTask<Void, Void, ProfileRechargeList> {

	private Context mContext;
	private GetMasterOrderTaskResult mTaskResult;
	private String uid;
	/**
	 * This is forwarded to NetRequest.getMasterOrder without interpretation, and its valid values
	 * are defined there.
	 */
	private int type;
	private int page = 1;

	public GetMasterOrderTask(Context context, String uid,int type, int page, GetMasterOrderTaskResult taskResult) {
		mContext = context;
		this.uid = uid;
		this.type = type;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected ProfileRechargeList doInBackground(Void... params) {
		ProfileRechargeList masterOrder;
		try {
			// The argument order is context, uid, type, page.
			masterOrder = NetRequest.getMasterOrder(mContext,uid, type,page);
		} catch (IOException e) {
			masterOrder = null;
			e.printStackTrace();
		}
		return masterOrder;
	}

	@Override
	protected void onPostExecute(ProfileRechargeList result) {
		if(mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface GetMasterOrderTaskResult {
		void onTaskResult(ProfileRechargeList result);
	}
}
