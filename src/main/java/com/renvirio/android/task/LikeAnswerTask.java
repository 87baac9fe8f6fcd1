/*
 * Sends a like for one answer on behalf of uid through RenvirioApi.likeAnswer in the background
 * and returns the ResultBean to the LikeAnswerTaskResult callback on the UI thread. An IOException
 * is printed and yields a null result.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

/**
 * 赞问題的回答
 */
public class LikeAnswerTask extends AsyncTask<Void, Void, ResultBean> {
    private String uid;
    private String answer_id;
    private Context mContext;
    private LikeAnswerTaskResult mTaskResult;

    public LikeAnswerTask(Context context, String uid, String answer_id, LikeAnswerTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.answer_id = answer_id;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean bean;
        try {
            bean = RenvirioApi.likeAnswer(mContext, uid, answer_id);
        } catch (IOException e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // There is no null check, so a callback must always be supplied, and it must handle a null
        // ResultBean.
        mTaskResult.onTaskResult(result);
    }

    public interface LikeAnswerTaskResult {
        public void onTaskResult(ResultBean result);
    }

}
