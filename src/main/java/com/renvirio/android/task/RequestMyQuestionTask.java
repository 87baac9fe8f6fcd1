/*
 * Loads one page of a user's questions of a given type via NetRequest.getRequestMyQuestion in the
 * background and hands the QuestionList to a listener on the UI thread. The caller picks the page
 * in the constructor, so each page needs a new task instance.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.QuestionList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class RequestMyQuestionTask extends AsyncTask<Void, Void, QuestionList> {

    private Context mContext;
    private String mUid;
    private int mType;
    private RequestMyQuestionTaskResult mTaskResult;

    private int page = 1;

    public RequestMyQuestionTask(Context mContext, String uid, int type,
            int page, RequestMyQuestionTaskResult mTaskResult) {
        super();
        this.mContext = mContext;
        this.mUid = uid;
        this.mType = type;
        this.page = page;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected QuestionList doInBackground(Void... params) {
        QuestionList result = null;
        try {
            result = NetRequest.getRequestMyQuestion(mContext,
                    mUid,
                    mType,
                    page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(QuestionList result) {
      // There is no null check, so a listener must be supplied. It must also accept null, which it
      // gets when the request throws IOException.
      mTaskResult.onTaskResult(result);
    }

    public interface RequestMyQuestionTaskResult {
        void onTaskResult(QuestionList result);
    }
}
