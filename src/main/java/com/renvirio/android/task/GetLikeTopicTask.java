/*
 * Loads one page of a user's liked topics in the background and passes the TopicList, or null
 * after an IOException, to a listener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.TopicList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetLikeTopicTask extends AsyncTask<Void, Void, TopicList> {

	private Context mContext;
	private GetLikeTopicTaskResult mTaskResult;
	private String uid;
	private int page = 1;

	public GetLikeTopicTask(Context context, String uid, int page, GetLikeTopicTaskResult taskResult) {
		mContext = context;
		this.uid = uid;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected TopicList doInBackground(Void... params) {
		TopicList likeTopic;
		try {
			likeTopic = NetRequest.getLikeTopic(mContext, uid, page);
		} catch (IOException e) {
			likeTopic = null;
			e.printStackTrace();
		}
		return likeTopic;
	}

	@Override
	protected void onPostExecute(TopicList result) {
		// There is no null check here, so callers must supply a listener.
		mTaskResult.onTaskResult(result);
	}

	public interface GetLikeTopicTaskResult {
		void onTaskResult(TopicList result);
	}
}
