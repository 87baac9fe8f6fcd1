/*
 * Sends uid, question_id and answer_id to RenvirioApi.countQuestion on a background thread. It
 * hands the returned ResultBean to the listener from onPostExecute on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class CountQuestionTask extends AsyncTask<Void, Void, ResultBean> {

	private String uid;
	private String question_id;
	private String answer_id;
	private Context mContext;
	private CountQuestionTaskResult mTaskResult;

	public CountQuestionTask(Context context, String uid, String question_id, String answer_id,
			CountQuestionTaskResult taskResult) {
		mContext = context;
		this.uid = uid;
		this.question_id = question_id;
		this.answer_id = answer_id;
		this.mTaskResult = taskResult;
	}

	@Override
	protected ResultBean doInBackground(Void... arg0) {

		ResultBean resultBean = null;

		try {
			resultBean = RenvirioApi.countQuestion(mContext, uid, question_id, answer_id);
		} catch (IOException e) {
			// On IOException only the stack trace is printed, and null flows on to the listener.
			e.printStackTrace();
		}

		return resultBean;
	}

	@Override
	protected void onPostExecute(ResultBean resultBean) {

		// Invoked unconditionally, so the listener passed to the constructor must not be null.
		mTaskResult.onTaskResult(resultBean);
	}

	public interface CountQuestionTaskResult {

		public void onTaskResult(ResultBean resultBean);
	}
}
