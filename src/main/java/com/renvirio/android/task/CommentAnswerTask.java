/*
 * Posts a comment on an answer in the background by passing uid, answer_id, mode, grade_id and
 * comment unchanged to RenvirioApi.commentAnswer. It then hands the ResultBean to the listener on
 * the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class CommentAnswerTask extends AsyncTask<Void, Void, ResultBean> {

	private String uid;
	private String answer_id;
	/**
	 * Forwarded as-is to RenvirioApi.commentAnswer; this task gives it no meaning of its own and
	 * checks no range.
	 */
	private int mode;
	private String grade_id;
	private String comment;
	private Context mContext;
	private CommentAnswerTaskResult mTaskResult;

	public CommentAnswerTask(Context context, String uid, String answer_id, int mode, String grade_id, String comment,
			CommentAnswerTaskResult taskResult) {

		mContext = context;
		this.uid = uid;
		this.answer_id = answer_id;
		this.mode = mode;
		this.grade_id = grade_id;
		this.comment = comment;
		mTaskResult = taskResult;
	}

	@Override
	protected ResultBean doInBackground(Void... arg0) {

		ResultBean resultBean = null;

		try {
			resultBean = RenvirioApi.commentAnswer(mContext, uid, answer_id, mode, grade_id, comment);
		} catch (IOException e) {
			// On IOException the result stays null, and that null is what the listener sees.
			e.printStackTrace();
		}

		return resultBean;
	}

	@Override
	protected void onPostExecute(ResultBean resultBean) {

		mTaskResult.onTaskResult(resultBean);
	}

	public interface CommentAnswerTaskResult {

		public void onTaskResult(ResultBean resultBean);
	}
}
