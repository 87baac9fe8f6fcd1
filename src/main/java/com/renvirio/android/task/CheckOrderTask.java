/*
 * Queries an order by out_trade_no through RenvirioApi.checkOrder on a background thread and
 * reports the CheckOrderResult to an optional listener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.CheckOrderResult;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class CheckOrderTask extends AsyncTask<Void, Void, CheckOrderResult> {

	private String out_trade_no;
	private Context mContext;
	private CheckOrderTaskResult mTaskResult;

	public CheckOrderTask(Context context, String out_trade_no, CheckOrderTaskResult taskResult) {

		mContext = context;
		this.out_trade_no = out_trade_no;
		mTaskResult = taskResult;
	}

	@Override
	protected CheckOrderResult doInBackground(Void... arg0) {

		CheckOrderResult result = null;

		try {
			result = RenvirioApi.checkOrder(mContext, out_trade_no);
		} catch (IOException e) {
			// Logging takes the place of rethrowing, so a failed request shows up only as a null
			// result.
			TripLog.logException(e);
		}

		return result;
	}

	@Override
	protected void onPostExecute(CheckOrderResult result) {

		// A null listener is allowed; the result is then simply dropped.
		if (mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface CheckOrderTaskResult {

		public void onTaskResult(CheckOrderResult result);
	}
}
