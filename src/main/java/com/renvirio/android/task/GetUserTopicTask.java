/*
 * Loads one page of a user's topics as a TopicList on a background thread through
 * NetRequest.getUserTopic, then hands it to the GetUserTopicTaskResult callback on the UI thread.
 * An IOException is printed and delivered as a null result, so callers must handle null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.TopicList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

/**
 * 获取达人旅拍
 */
public class GetUserTopicTask extends AsyncTask<Void, Void, TopicList> {
    private String uid;
    /**
     * The default of 1 never survives, because the only constructor always overwrites it with its
     * page argument.
     */
    private int page = 1;
    private Context mContext;
    private GetUserTopicTaskResult mTaskResult;

    public GetUserTopicTask(Context context, String uid, int page, GetUserTopicTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected TopicList doInBackground(Void... params) {
        TopicList userTopic;
        try {
            userTopic = NetRequest.getUserTopic(mContext, uid, page);
        } catch (IOException e) {
            userTopic = null;
            e.printStackTrace();
        }
        return userTopic;
    }

    @Override
    protected void onPostExecute(TopicList result) {
        // The callback is called without a null check, so taskResult must not be null.
        mTaskResult.onTaskResult(result);
    }

    public interface GetUserTopicTaskResult {
        public void onTaskResult(TopicList result);
    }

}
