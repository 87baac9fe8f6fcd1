/*
 * Loads one page of a user's answers as an AnswerList through RenvirioApi.getUserAnswerResults on
 * a background thread and delivers it to the MyAnswerTaskResult callback on the UI thread. An
 * IOException is printed and yields null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.AnswerList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

/**
 * 获取回答列表
 */
public class MyAnswerTask extends AsyncTask<Void, Void, AnswerList> {
    private String uid;
    /**
     * The 1 is always replaced by the constructor's page.
     */
    private int page = 1;
    private Context mContext;
    private MyAnswerTaskResult mTaskResult;

    public MyAnswerTask(Context context, String uid, int page, MyAnswerTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected AnswerList doInBackground(Void... params) {
        AnswerList myAnswerResult;
        try {
            myAnswerResult = RenvirioApi.getUserAnswerResults(mContext, uid, page);
        } catch (IOException e) {
            myAnswerResult = null;
            e.printStackTrace();
        }
        return myAnswerResult;
    }

    @Override
    protected void onPostExecute(AnswerList result) {
        // taskResult must be non-null, as it is called without a check.
        mTaskResult.onTaskResult(result);
    }

    public interface MyAnswerTaskResult {
        public void onTaskResult(AnswerList result);
    }

}
