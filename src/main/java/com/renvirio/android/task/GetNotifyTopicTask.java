/*
 * Loads one page of topics for a user through RenvirioApi.getNotifyTopic in the background and
 * hands the TopicList, or null after an IOException, to a listener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.TopicList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetNotifyTopicTask extends AsyncTask<Void, Void, TopicList> {

	private Context mContext;
	private GetNotifyTopicTaskResult mTaskResult;
	private String uid;
	private int page = 1;

	public GetNotifyTopicTask(Context context, String uid, int page, GetNotifyTopicTaskResult taskResult) {
		mContext = context;
		this.uid = uid;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected TopicList doInBackground(Void... params) {
		TopicList notifyTopic;
		try {
			notifyTopic = RenvirioApi.getNotifyTopic(mContext, uid, page);
		} catch (IOException e) {
			notifyTopic = null;
			e.printStackTrace();
		}
		return notifyTopic;
	}

	@Override
	protected void onPostExecute(TopicList result) {
		// Callers must pass a listener, because it is dereferenced here without a check.
		mTaskResult.onTaskResult(result);
	}

	public interface GetNotifyTopicTaskResult {
		void onTaskResult(TopicList result);
	}
}
