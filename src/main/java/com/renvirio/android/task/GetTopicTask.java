/*
 * Fetches topics for a uid and country via RenvirioApi.getTopic on a worker thread. It delivers
 * the TopicResult, the same result type GetTopicDetailTask uses, to the callback on the main
 * thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.TopicResult;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetTopicTask extends AsyncTask<Void, Void, TopicResult> {

    private Context mContext;

    private String uid;

    private String country;

    private GetTopicTaskResult mTaskResult;

    public GetTopicTask(Context context, String uid,
            String country, GetTopicTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.country = country;
        mTaskResult = taskResult;
    }

    @Override
    protected TopicResult doInBackground(Void... Void) {

        // Stays null if getTopic throws IOException.
        TopicResult result = null;
        try {
            result = RenvirioApi.getTopic(mContext, uid, country);
        } catch (IOException e) {
            e.printStackTrace();
        }


        return result;
    }

    @Override
    protected void onPostExecute(TopicResult result) {
        // No null guard, so the callback passed to the constructor must not be null.
        mTaskResult.onTaskResult(result);
    }

    public interface GetTopicTaskResult {

        public void onTaskResult(TopicResult result);
    }
}
