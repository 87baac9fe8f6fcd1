/*
 * Closes a question on behalf of uid by calling NetRequest.closeQuestion off the UI thread, then
 * forwards the ResultBean to the listener from onPostExecute.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class CloseQuestionTask extends AsyncTask<Void, Void, ResultBean> {

	private String uid;
	private String questionId;
	private Context mContext;
	private CloseQuestionTaskResult mTaskResult;

	public CloseQuestionTask(Context context, String uid, String questionId, CloseQuestionTaskResult taskResult) {
		mContext = context;
		this.uid = uid;
		this.questionId = questionId;
		this.mTaskResult = taskResult;
	}

	@Override
	protected ResultBean doInBackground(Void... arg0) {

		ResultBean resultBean = null;

		try {
			resultBean = NetRequest.closeQuestion(mContext, uid, questionId);
		} catch (IOException e) {
			// The exception is printed, not rethrown, which leaves resultBean null for the
			// callback.
			e.printStackTrace();
		}

		return resultBean;
	}

	@Override
	protected void onPostExecute(ResultBean resultBean) {

		// The listener is called without a null check, so one must be supplied to the constructor.
		mTaskResult.onTaskResult(resultBean);
	}

	public interface CloseQuestionTaskResult {

		public void onTaskResult(ResultBean resultBean);
	}
}
