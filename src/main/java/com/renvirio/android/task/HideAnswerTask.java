/*
 * Asks the server to hide one answer through RenvirioApi.hideAnswer, using the acting user,
 * question, answer and answer-author ids. It reports the ResultBean to the HideAnswerTaskResult
 * callback on the UI thread. An IOException is printed and reported as null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

/**
 * 隐藏回答
 */
public class HideAnswerTask extends AsyncTask<Void, Void, ResultBean> {
    /**
     * All four ids are Strings and go to hideAnswer in declaration order, so the constructor's
     * argument order must match exactly.
     */
    private String uid;
    private String question_id;
    private String answer_id;
    private String a_user_id;
    private Context mContext;
    private HideAnswerTaskResult mTaskResult;

    public HideAnswerTask(Context context, String uid, String question_id, String answer_id, String a_user_id, HideAnswerTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.question_id = question_id;
        this.answer_id = answer_id;
        this.a_user_id = a_user_id;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean bean;
        try {
            bean = RenvirioApi.hideAnswer(mContext, uid, question_id, answer_id, a_user_id);
        } catch (IOException e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // Invoked without a null check, so taskResult is required.
        mTaskResult.onTaskResult(result);
    }

    public interface HideAnswerTaskResult {
        public void onTaskResult(ResultBean result);
    }

}
