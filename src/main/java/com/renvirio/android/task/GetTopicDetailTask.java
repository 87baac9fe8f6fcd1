/*
 * Loads the detail of one topic by topic_id for a uid via RenvirioApi.getTopicDetail on a worker
 * thread. It returns the TopicResult to the callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.TopicResult;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetTopicDetailTask extends AsyncTask<Void, Void, TopicResult> {

    private Context mContext;

    private String uid;

    private String topic_id;

    private GetTopicDetailTaskResult mTaskResult;

    public GetTopicDetailTask(Context context, String uid,
            String topic_id, GetTopicDetailTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.topic_id = topic_id;
        mTaskResult = taskResult;
    }

    @Override
    protected TopicResult doInBackground(Void... Void) {

        // The callback receives null if getTopicDetail throws IOException, since this initial
        // value is then never replaced.
        TopicResult result = null;
        try {
            result = RenvirioApi.getTopicDetail(mContext, uid, topic_id);
        } catch (IOException e) {
            e.printStackTrace();
        }


        return result;
    }

    @Override
    protected void onPostExecute(TopicResult result) {
        // Invoked unguarded, so a non-null callback must be passed to the constructor.
        mTaskResult.onTaskResult(result);
    }

    public interface GetTopicDetailTaskResult {

        public void onTaskResult(TopicResult result);
    }
}
