/*
 * Fetches one page of answers to a topic through RenvirioApi.getTopicAnswer on a worker thread,
 * passing uid, topic_id, type and page unchanged. It hands the TopicAnswerList to an optional
 * callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.TopicAnswerList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetTopicAnswerTask extends AsyncTask<Void, Void, TopicAnswerList> {

    private Context mContext;

    private String uid;
    
    private String topic_id;
    
    /**
     * Forwarded as given; no range is checked here.
     */
    private int type;
    
    private int page = 1;

    private GetTopicAnswerTaskResult mTaskResult;

    public GetTopicAnswerTask(Context context, String uid,
            String topic_id, int type, int page,
            GetTopicAnswerTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.topic_id = topic_id;
        this.type = type;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected TopicAnswerList doInBackground(Void... Void) {

        // Null when the call throws IOException; the stack trace is printed and null is delivered.
        TopicAnswerList result = null;
        try {
            result = RenvirioApi.getTopicAnswer(mContext, uid, topic_id, type, page);
        } catch (IOException e) {
            e.printStackTrace();
        }


        return result;
    }

    @Override
    protected void onPostExecute(TopicAnswerList result) {
        // Without a callback the result is discarded.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetTopicAnswerTaskResult {

        public void onTaskResult(TopicAnswerList TopicAnswerList);
    }
}
