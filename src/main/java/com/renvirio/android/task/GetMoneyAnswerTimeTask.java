/*
 * Loads one page of questions for a user through RenvirioApi.getMoneyAnswerTime in the background.
 * It hands the QuestionList, or null after an IOException, to the listener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.QuestionList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetMoneyAnswerTimeTask extends AsyncTask<Void, Void, QuestionList> {

	private Context mContext;
	private GetMoneyAnswerTimeTaskResult mTaskResult;
	private String mUid;

	private int page = 1;

	public GetMoneyAnswerTimeTask(Context context, String uid, int page, GetMoneyAnswerTimeTaskResult taskResult) {
		mContext = context;
		mUid = uid;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected QuestionList doInBackground(Void... params) {
		QuestionList moneyAnswerTime;
		try {
			moneyAnswerTime = RenvirioApi.getMoneyAnswerTime(mContext, mUid,page);
		} catch (IOException e) {
			moneyAnswerTime = null;
			e.printStackTrace();
		}
		return moneyAnswerTime;
	}

	@Override
	protected void onPostExecute(QuestionList result) {
		// The listener is invoked without a null check, so a non-null listener is required.
		mTaskResult.onTaskResult(result);
	}

	public interface GetMoneyAnswerTimeTaskResult {
		void onTaskResult(QuestionList result);
	}
}
