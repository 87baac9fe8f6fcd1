/*
 * Loads one page of questions for a country through NetRequest.getAllFavoriteQuestion in the
 * background and passes the QuestionList to an optional callback.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class AllFavoriteQuestionTask extends AsyncTask<Void, Void, QuestionList> {

	private Country mCountry;
	private Context mContext;
	private int page;
	private AllFavoriteQuestionTaskResult mTaskResult;

	public interface AllFavoriteQuestionTaskResult {
		public void onTaskResult(QuestionList result);
	}

	public AllFavoriteQuestionTask(Context context, Country country, int page,
			AllFavoriteQuestionTaskResult taskResult) {
		super();
		this.mContext = context;
		this.mCountry = country;
		this.page = page;
		this.mTaskResult = taskResult;
	}

	@Override
	protected QuestionList doInBackground(Void... params) {
		QuestionList result = null;
		try {
			// The country is reduced to its getCountryNameCn value on the worker thread. A null
			// country therefore throws there, and only IOException is caught.
			result = NetRequest.getAllFavoriteQuestion(mContext,
					mCountry.getCountryNameCn(), page);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(QuestionList result) {
		// A null callback is skipped. A null result marks a caught IOException.
		if (mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

}
