/*
 * Fetches one page of saved topics for a uid on a worker thread via NetRequest.getSaveTopic and
 * passes the TopicList to the callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.TopicList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetSaveTopicTask extends AsyncTask<Void, Void, TopicList> {

    private Context mContext;

    private String uid;

    private int page = 1;

    private GetSaveTopicTaskResult mTaskResult;

    public GetSaveTopicTask(Context context, String uid, int page,
            GetSaveTopicTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected TopicList doInBackground(Void... Void) {

        // Null unless getSaveTopic returns normally; on IOException the trace is printed and null
        // is delivered.
        TopicList result = null;
        try {
            result = NetRequest.getSaveTopic(mContext, uid, page);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(TopicList result) {
        // There is no null check here, so a callback must always be supplied to the constructor.
        mTaskResult.onTaskResult(result);
    }

    public interface GetSaveTopicTaskResult {

        public void onTaskResult(TopicList result);
    }
}
