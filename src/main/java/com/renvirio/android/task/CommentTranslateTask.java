/*
 * Submits a score and a text comment for one translation through RenvirioApi.commentTranslate on a
 * background thread. It returns the ResultBean to the listener in onPostExecute.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class CommentTranslateTask extends AsyncTask<Void, Void, ResultBean> {

	private Context mContext;
	private String translationId;
	/**
	 * Kept as a float and passed on unchanged; this task performs no range check.
	 */
	private float score;
	private String comment;

	private CommentTranslateTaskResult mTaskResult;

	public CommentTranslateTask(Context context, String translationId, float score, String comment,
			CommentTranslateTaskResult taskResult) {
		mContext = context;

		this.translationId = translationId;
		this.score = score;
		this.comment = comment;

		mTaskResult = taskResult;
	}

	@Override
	protected ResultBean doInBackground(Void... arg0) {

		ResultBean resultBean = null;

		try {
			resultBean = RenvirioApi.commentTranslate(mContext, translationId, score, comment);
		} catch (IOException e) {
			// The exception is only logged, so the listener receives null for a failed request.
			TripLog.logException(e);
		}

		return resultBean;
	}

	@Override
	protected void onPostExecute(ResultBean resultBean) {

		// Called without a null check, so a listener must be passed in.
		mTaskResult.onTaskResult(resultBean);
	}

	public interface CommentTranslateTaskResult {

		public void onTaskResult(ResultBean resultBean);
	}
}
