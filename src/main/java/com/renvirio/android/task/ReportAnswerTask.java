/*
 * Reports an answer, with a mode, a grade id and a comment, through RenvirioApi.reportAnswer off
 * the UI thread and returns the ResultBean to a listener. All six arguments are fixed at
 * construction and forwarded in the same order to the API call.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class ReportAnswerTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String answer_id;
    /**
     * Integer passed straight through to the API. The task gives it no meaning of its own.
     */
    private int mode;
    private String grade_id;
    private String comment;
    private ReportAnswerTaskResult mTaskResult;

    public ReportAnswerTask(Context mContext,
            String uid,
            String answer_id,
            int mode,
            String grade_id,
            String comment,
            ReportAnswerTaskResult mTaskResult) {
        super();
        this.mContext = mContext;
        this.uid = uid;
        this.answer_id = answer_id;
        this.mode = mode;
        this.grade_id = grade_id;
        this.comment = comment;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean result = null;
        try {
            result = RenvirioApi.reportAnswer(mContext, 
                    uid, 
                    answer_id, 
                    mode, 
                    grade_id, 
                    comment);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // Invoked unconditionally, so a non-null listener is required. After an IOException it
        // receives null.
        mTaskResult.onTaskResult(result);
    }

    public interface ReportAnswerTaskResult {
        void onTaskResult(ResultBean resultBean);
    }
}
