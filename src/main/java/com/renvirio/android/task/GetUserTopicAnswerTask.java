/*
 * Fetches one page of topic answers for a uid via NetRequest.getUserTopicAnswer on a worker thread
 * and delivers the TopicAnswerList to an optional callback on the main thread. Unlike
 * GetTopicAnswerTask, it takes no topic_id or type and goes through NetRequest rather than
 * RenvirioApi.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.TopicAnswerList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetUserTopicAnswerTask extends AsyncTask<Void, Void, TopicAnswerList> {

    private Context mContext;

    private String uid;

    private int page = 1;

    private GetUserTopicAnswerTaskResult mTaskResult;

    public GetUserTopicAnswerTask(Context context, String uid, int page,
            GetUserTopicAnswerTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected TopicAnswerList doInBackground(Void... Void) {
        // Null when the request throws IOException.
        TopicAnswerList result = null;
        try {
            result = NetRequest.getUserTopicAnswer(mContext, uid, page);
        } catch (IOException e) {
            e.printStackTrace();
        }


        return result;
    }

    @Override
    protected void onPostExecute(TopicAnswerList result) {
        // Skipped when no callback was supplied.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetUserTopicAnswerTaskResult {

        public void onTaskResult(TopicAnswerList result);
    }
}
