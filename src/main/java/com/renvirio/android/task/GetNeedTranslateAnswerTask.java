/*
 * Retrieves one page of questions for a user through NetRequest.getNeedTranslateAnswer in the
 * background. It passes the QuestionList, or null when an IOException occurs, to the listener on
 * the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.QuestionList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetNeedTranslateAnswerTask extends AsyncTask<Void, Void, QuestionList> {

	private Context mContext;
	private GetNeedTranslateAnswerTaskResult mTaskResult;
	private String mUid;

	private int page = 1;

	public GetNeedTranslateAnswerTask(Context context, String uid, int page, GetNeedTranslateAnswerTaskResult taskResult) {
		mContext = context;
		mUid = uid;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected QuestionList doInBackground(Void... params) {
		QuestionList needTranslateAnswer;
		try {
			needTranslateAnswer = NetRequest.getNeedTranslateAnswer(mContext, mUid,page);
		} catch (IOException e) {
			needTranslateAnswer = null;
			e.printStackTrace();
		}
		return needTranslateAnswer;
	}

	@Override
	protected void onPostExecute(QuestionList result) {
		// The missing null check makes a non-null listener a precondition.
		mTaskResult.onTaskResult(result);
	}

	public interface GetNeedTranslateAnswerTaskResult {
		void onTaskResult(QuestionList result);
	}
}
