/*
 * Likes a topic answer for uid through RenvirioApi.likeTopicAnswer on a background thread and
 * delivers the ResultBean to the LikeTopicAnswerTaskResult callback on the UI thread. It differs
 * from LikeAnswerTask only in the API method called. An IOException is printed and becomes null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

/**
 * 赞主题游已发表的回答
 */
public class LikeTopicAnswerTask extends AsyncTask<Void, Void, ResultBean> {
    private String uid;
    private String answer_id;
    private Context mContext;
    private LikeTopicAnswerTaskResult mTaskResult;

    public LikeTopicAnswerTask(Context context, String uid, String answer_id, LikeTopicAnswerTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.answer_id = answer_id;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean bean;
        try {
            bean = RenvirioApi.likeTopicAnswer(mContext, uid, answer_id);
        } catch (IOException e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // Called without a null check, so taskResult must not be null, and it must accept a null
        // ResultBean.
        mTaskResult.onTaskResult(result);
    }

    public interface LikeTopicAnswerTaskResult {
        public void onTaskResult(ResultBean result);
    }

}
