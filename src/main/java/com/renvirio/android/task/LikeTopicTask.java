/*
 * Likes a topic for uid through NetRequest.likeTopic on a background thread and delivers the
 * ResultBean to the LikeTopicTaskResult callback on the UI thread. After an IOException, which is
 * printed, the callback gets null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

/**
 * 赞主题游
 */
public class LikeTopicTask extends AsyncTask<Void, Void, ResultBean> {
    private String uid;
    private String topic_id;
    private Context mContext;
    private LikeTopicTaskResult mTaskResult;

    public LikeTopicTask(Context context, String uid, String topic_id, LikeTopicTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.topic_id = topic_id;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean bean;
        try {
            bean = NetRequest.likeTopic(mContext, uid, topic_id);
        } catch (IOException e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // The callback is required here because it is invoked without a null check.
        mTaskResult.onTaskResult(result);
    }

    public interface LikeTopicTaskResult {
        public void onTaskResult(ResultBean result);
    }

}
