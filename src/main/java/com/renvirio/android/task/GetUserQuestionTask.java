/*
 * Loads one page of questions for the given id through RenvirioApi.getUserQuestions on a worker
 * thread. It reports the QuestionList to an optional callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.QuestionList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetUserQuestionTask extends AsyncTask<Void, Void, QuestionList> {

    private Context mContext;

    private String id;

    /**
     * The initial 1 is overwritten by the constructor, so the caller's page is always used.
     */
    private int page = 1;

    private GetUserQuestionTaskResult mTaskResult;

    public GetUserQuestionTask(Context context, String id, int page,
            GetUserQuestionTaskResult taskResult) {
        mContext = context;
        this.id = id;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected QuestionList doInBackground(Void... Void) {
        
        // Null on IOException, after the stack trace is printed.
        QuestionList result = null;
        try {
            result = RenvirioApi.getUserQuestions(mContext, id, page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        
        return result;
    }

    @Override
    protected void onPostExecute(QuestionList result) {
        // Guarded, so a null callback is allowed.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetUserQuestionTaskResult {

        public void onTaskResult(QuestionList result);
    }
}
