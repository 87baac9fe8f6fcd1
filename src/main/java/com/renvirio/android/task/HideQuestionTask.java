/*
 * Asks the server to hide a question through NetRequest.hideQuestion, using the acting user, the
 * question and the question-author ids. It passes the ResultBean to the HideQuestionTaskResult
 * callback on the UI thread. An I/O failure is printed and delivered as null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

/**
 * 隐藏问题
 */
public class HideQuestionTask extends AsyncTask<Void, Void, ResultBean> {
    /**
     * uid, question_id and q_user_id are forwarded in this order. Because all three are Strings, a
     * swapped constructor argument still compiles.
     */
    private String uid;
    private String question_id;
    private String q_user_id;
    private Context mContext;
    private HideQuestionTaskResult mTaskResult;

    public HideQuestionTask(Context context, String uid, String question_id, String q_user_id, HideQuestionTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.question_id = question_id;
        this.q_user_id = q_user_id;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean bean;
        try {
            bean = NetRequest.hideQuestion(mContext, uid, question_id, q_user_id);
        } catch (IOException e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // taskResult must be non-null, since it is called unconditionally.
        mTaskResult.onTaskResult(result);
    }

    public interface HideQuestionTaskResult {
        public void onTaskResult(ResultBean result);
    }

}
