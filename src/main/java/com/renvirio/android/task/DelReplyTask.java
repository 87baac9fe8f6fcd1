/*
 * Deletes the reply identified by quickId for uid by calling NetRequest.delReply on a background
 * thread, and passes the ResultBean to the listener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class DelReplyTask extends AsyncTask<Void, Void, ResultBean> {

	private String uid;
	private String quickId;
	private DelReplyTaskResult mTaskResult;

	private Context mContext;

	public DelReplyTask(Context context, String uid, String quickId, DelReplyTaskResult taskResult) {
		
		mContext = context;
		this.uid = uid;
		this.quickId = quickId;
		this.mTaskResult = taskResult;
	}

	@Override
	protected ResultBean doInBackground(Void... arg0) {

		ResultBean resultBean = null;

		try {
			resultBean = NetRequest.delReply(mContext, uid, quickId);
		} catch (IOException e) {
			// The exception is swallowed after printing, so failures reach the listener as null.
			e.printStackTrace();
		}

		return resultBean;
	}

	@Override
	protected void onPostExecute(ResultBean resultBean) {

		// There is no null check, so the constructor must receive a listener.
		mTaskResult.onTaskResult(resultBean);
	}

	public interface DelReplyTaskResult {

		public void onTaskResult(ResultBean resultBean);
	}
}
