/*
 * Loads one page of questions for a user and country through NetRequest.getAllQuestion in the
 * background and hands the QuestionList to an optional callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class AllQuestionTask extends AsyncTask<Void, Void, QuestionList> {

    private Context mContext;
    private Country mCountry;
    private int page = 1;
    private String mUid;
    private AllQuestionTaskResult mTaskResult;

    public interface AllQuestionTaskResult {
        public void onTaskResult(QuestionList result);
    }

    public AllQuestionTask(Context context, String uid, Country country, int page, AllQuestionTaskResult taskResult) {
        mContext = context;
        mUid = uid;
        mCountry = country;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected QuestionList doInBackground(Void... params) {
        QuestionList result = null;
        try {
            // Only the country's getCountryNameCn value is sent, and it is read on the worker
            // thread. A null country fails there, since only IOException is caught.
            result = NetRequest.getAllQuestion(mContext, mUid,
                    mCountry.getCountryNameCn(), page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(QuestionList result) {
        // With a null callback, the result is dropped, whether it is a reply or null.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }
}
