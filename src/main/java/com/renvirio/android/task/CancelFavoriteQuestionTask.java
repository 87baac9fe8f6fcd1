/*
 * Calls RenvirioApi.cancelFavoriteQuestion for a user and question id on a worker thread and hands
 * the ResultBean to an optional callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class CancelFavoriteQuestionTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String questionId;
    private CancelFavoriteQuestionTaskResult mTaskResult;

    public interface CancelFavoriteQuestionTaskResult {
        public void onTaskResult(ResultBean result);
    }

    public CancelFavoriteQuestionTask(Context context, String uid, String questionId, CancelFavoriteQuestionTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.questionId = questionId;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        // Stays null if the call throws IOException. That exception is printed and not rethrown,
        // so callers see failure only as a null result.
        ResultBean result = null;
        try {
            result = RenvirioApi.cancelFavoriteQuestion(mContext, uid, questionId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // A null callback is allowed. The request still runs, and its result is dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }
}
