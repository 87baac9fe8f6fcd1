/*
 * Fetches one page of questions for a user through RenvirioApi.getNeedMoneyAnswer in the
 * background. It delivers the QuestionList, or null after an IOException, to a listener on the UI
 * thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.QuestionList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetNeedMoneyAnswerTask extends AsyncTask<Void, Void, QuestionList> {

	private Context mContext;
	private GetNeedMoneyAnswerTaskResult mTaskResult;
	private String mUid;

	private int page = 1;

	public GetNeedMoneyAnswerTask(Context context,String uid, int page, GetNeedMoneyAnswerTaskResult taskResult) {
		mContext = context;
		mUid = uid;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected QuestionList doInBackground(Void... params) {
		QuestionList needMoneyAnswer;
		try {
			needMoneyAnswer = RenvirioApi.getNeedMoneyAnswer(mContext,mUid,page);
		} catch (IOException e) {
			needMoneyAnswer = null;
			e.printStackTrace();
		}
		return needMoneyAnswer;
	}

	@Override
	protected void onPostExecute(QuestionList result) {
		// The listener is called unconditionally, so the constructor must receive a non-null one.
		mTaskResult.onTaskResult(result);
	}

	public interface GetNeedMoneyAnswerTaskResult {
		void onTaskResult(QuestionList result);
	}
}
