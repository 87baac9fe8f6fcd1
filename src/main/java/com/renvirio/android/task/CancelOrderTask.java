/*
 * Sends a cancel-order request for one uid and order id on a background thread and returns the
 * outcome through a callback. doInBackground calls NetRequest.cancelOrder, and onPostExecute hands
 * whatever that returned to the listener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class CancelOrderTask extends AsyncTask<Void, Void, ResultBean> {

	private String uid;
	private String orderId;
	private Context mContext;
	private CancelOrderTaskResult mTaskResult;

	public CancelOrderTask(Context context, String uid, String orderId, CancelOrderTaskResult taskResult) {

		mContext = context;
		this.uid = uid;
		this.orderId = orderId;
		mTaskResult = taskResult;
	}

	@Override
	protected ResultBean doInBackground(Void... arg0) {

		ResultBean resultBean = null;

		try {
			resultBean = NetRequest.cancelOrder(mContext, uid, orderId);
		} catch (IOException e) {
			// The IOException is logged and swallowed, so the listener receives null instead of a
			// ResultBean.
			TripLog.logException(e);
		}

		return resultBean;
	}

	@Override
	protected void onPostExecute(ResultBean resultBean) {

		mTaskResult.onTaskResult(resultBean);
	}

	public interface CancelOrderTaskResult {

		public void onTaskResult(ResultBean resultBean);
	}
}
