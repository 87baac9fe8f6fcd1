/*
 * Retrieves one page of questions for a user and a country in the background, filtered by an
 * integer type, and returns the QuestionList, or null after an IOException, to a listener on the
 * UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetQuestionTask extends AsyncTask<Void, Void, QuestionList> {

	private Context mContext;
	private Country mCountry;
	/**
	 * This is passed to NetRequest.getQuestion unchanged, and its meaning is defined by that
	 * request.
	 */
	private int mType;
	private GetQuestionTaskResult mTaskResult;
	private String mUid;

	private int page = 1;

	public GetQuestionTask(Context context,String uid, Country country, int type, int page, GetQuestionTaskResult taskResult) {
		mContext = context;
		mUid = uid;
		mCountry = country;
		mType = type;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected QuestionList doInBackground(Void... params) {
		QuestionList question;
		try {
			// The country must be non-null, since only its getCountryNameCn value is sent along
			// with the uid, type and page.
			question = NetRequest.getQuestion(mContext,mUid, mCountry.getCountryNameCn(), mType,page);
		} catch (IOException e) {
			question = null;
			e.printStackTrace();
		}
		return question;
	}

	@Override
	protected void onPostExecute(QuestionList result) {
		if(mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface GetQuestionTaskResult {
		void onTaskResult(QuestionList result);
	}
	
	
}
