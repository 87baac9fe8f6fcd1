/*
 * Fetches one page of topics for a country via NetRequest.getCountryTopic in the background and
 * hands the TopicList to a GetCountryTopicTaskResult on the UI thread. Here the country arrives as
 * a plain String and is passed through unchanged, with uid and page.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.TopicList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetCountryTopicTask extends AsyncTask<Void, Void, TopicList> {

    private Context mContext;
    private String mUid;
    private String mCountry;
    private int page = 1;

    private GetCountryTopicTaskResult mTaskResult;

    public GetCountryTopicTask(Context context, String uid, String country, int page,
                               GetCountryTopicTaskResult taskResult) {
        this.mContext = context;
        this.mUid = uid;
        this.mCountry = country;
        this.page = page;

        this.mTaskResult = taskResult;
    }

    @Override
    protected TopicList doInBackground(Void... params) {
        TopicList result = null;
        try {
            result = NetRequest.getCountryTopic(mContext, mUid, mCountry, page);
        } catch (IOException e) {
            // A failure is printed and reported to the listener as null.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(TopicList result) {
        // With no listener there is no callback, and the result is simply dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetCountryTopicTaskResult {

        public void onTaskResult(TopicList result);
    }

}
