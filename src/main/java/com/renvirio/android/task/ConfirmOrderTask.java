/*
 * Confirms an order for uid and orderId by running NetRequest.confirmOrder in the background, then
 * delivers the ResultBean to the listener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class ConfirmOrderTask extends AsyncTask<Void, Void, ResultBean> {

	private String uid;
	private String orderId;
	private Context mContext;
	private ConfirmOrderTaskResult mTaskResult;

	public ConfirmOrderTask(Context context, String uid, String orderId, ConfirmOrderTaskResult taskResult) {

		mContext = context;
		this.uid = uid;
		this.orderId = orderId;
		mTaskResult = taskResult;
	}

	@Override
	protected ResultBean doInBackground(Void... arg0) {

		ResultBean resultBean = null;

		try {
			resultBean = NetRequest.confirmOrder(mContext, uid, orderId);
		} catch (IOException e) {
			// The exception is logged and swallowed; the listener then gets null rather than an
			// error.
			TripLog.logException(e);
		}

		return resultBean;
	}

	@Override
	protected void onPostExecute(ResultBean resultBean) {

		// There is no null check here, so the task must be built with a listener.
		mTaskResult.onTaskResult(resultBean);
	}

	public interface ConfirmOrderTaskResult {

		public void onTaskResult(ResultBean resultBean);
	}
}
