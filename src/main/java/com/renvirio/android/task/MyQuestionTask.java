/*
 * Loads one page of the questions of user id as a QuestionList through
 * RenvirioApi.getUserQuestions on a background thread and delivers it to the MyQuestionTaskResult
 * callback on the UI thread. An IOException is printed and delivered as null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.QuestionList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

/**
 * 获取问题
 */
public class MyQuestionTask extends AsyncTask<Void, Void, QuestionList> {
    private String id;
    /**
     * The default of 1 is always replaced by the constructor.
     */
    private int page = 1;
    private Context mContext;
    private MyQuestionTaskResult mTaskResult;

    public MyQuestionTask(Context context, String id, int page, MyQuestionTaskResult taskResult) {
        mContext = context;
        this.id = id;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected QuestionList doInBackground(Void... params) {
        QuestionList myQuestion;
        try {
            myQuestion = RenvirioApi.getUserQuestions(mContext, id, page);
        } catch (IOException e) {
            myQuestion = null;
            e.printStackTrace();
        }
        return myQuestion;
    }

    @Override
    protected void onPostExecute(QuestionList result) {
        // A null callback is tolerated, and the list is then discarded.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface MyQuestionTaskResult {
        public void onTaskResult(QuestionList result);
    }

}
