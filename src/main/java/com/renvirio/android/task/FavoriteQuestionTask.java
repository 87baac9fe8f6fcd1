/*
 * Passes uid and questionId to RenvirioApi.favoriteQuestion off the UI thread and reports the
 * ResultBean to a FavoriteQuestionTaskResult. Only doInBackground reads the values set in the
 * constructor, and onPostExecute forwards whatever doInBackground returned.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class FavoriteQuestionTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String questionId;

    private FavoriteQuestionTaskResult mTaskResult;

    /**
     * taskResultListener may be null; the request still runs, but its outcome is ignored.
     */
    public FavoriteQuestionTask(Context context, String uid, String questionId,
                                FavoriteQuestionTaskResult taskResultListener) {
        this.mContext = context;
        this.uid = uid;
        this.questionId = questionId;

        this.mTaskResult = taskResultListener;
    }

    @Override
    protected ResultBean doInBackground(Void... arg0) {
        ResultBean result = null;
        try {
            result = RenvirioApi.favoriteQuestion(mContext, uid, questionId);
        } catch (IOException e) {
            // A failure reaches the listener only as a null result, and the stack trace is just
            // printed.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface FavoriteQuestionTaskResult {
        public void onTaskResult(ResultBean result);
    }
}
