/*
 * Cancels a saved topic for a user in the background by calling RenvirioApi.cancelSaveTopic with
 * uid and topic_id, then returns the ResultBean to the listener from onPostExecute on the UI
 * thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class CancelSaveTopicTask extends AsyncTask<Void, Void, ResultBean> {

	private String uid;
	private String topic_id;
	private Context mContext;
	private CancelSaveTopicTaskResult mTaskResult;

	public CancelSaveTopicTask(Context context, String uid, String topic_id, CancelSaveTopicTaskResult taskResult) {

		mContext = context;
		this.uid = uid;
		this.topic_id = topic_id;
		mTaskResult = taskResult;
	}

	@Override
	protected ResultBean doInBackground(Void... arg0) {

		ResultBean resultBean = null;

		try {
			resultBean = RenvirioApi.cancelSaveTopic(mContext, uid, topic_id);
		} catch (IOException e) {
			// On IOException the stack trace is printed and null is returned, and the listener
			// receives that null as-is.
			e.printStackTrace();
		}

		return resultBean;
	}

	@Override
	protected void onPostExecute(ResultBean resultBean) {

		mTaskResult.onTaskResult(resultBean);
	}

	public interface CancelSaveTopicTaskResult {

		public void onTaskResult(ResultBean resultBean);
	}
}
